/*
 * Builds the default laws-and-acts parameter templates for an entity and year, keyed by parameter
 * id. Five entries, covering a third-party link, which law sources to show and whether to load the
 * search, are scoped to the given entity and year. They are skipped for the NAO_DEPENDE_ENTIDADE
 * marker. The flag for using the legislative system is always added, with a key built from the
 * entity-independent and year-independent markers.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosLeiAto implements CreatorParametros {

    @Override
    public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {
        
        Map<Long, PortalParametroContabil> parametros = new HashMap<>();
        
        // For the marker entity this block is skipped, so the map ends up holding only the
        // legislative-system flag.
        if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            parametros.put(Parametros.PARAM_LEI_ATOS_TERCEIRO, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_LEI_ATOS_TERCEIRO), "Link Leis e Atos para pagina de terceiros"));
            parametros.put(Parametros.PARAM_LEI_ATOS_AISE, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_LEI_ATOS_AISE), "Mostrar Leis e Atos AISE"));
            parametros.put(Parametros.PARAM_LEI_ATOS_CONTABIL, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_LEI_ATOS_CONTABIL), "Mostrar Leis e Atos Contábil"));
            parametros.put(Parametros.PARAM_LEI_ATOS_LEGISLATIVO, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_LEI_ATOS_LEGISLATIVO), "Mostrar Leis e Atos Legislativo"));
            parametros.put(Parametros.PARAM_LEI_ATOS_CONSULTA, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_LEI_ATOS_CONSULTA), "Carregar a consulta ao pesquisar"));
        }

        // This entry is added outside the guard and keyed with both markers instead of the
        // arguments. A real entity gets it alongside its five scoped entries, carrying the same
        // composite key as any other call.
        parametros.put(Parametros.PARAM_USA_LEGISLATIVO, new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_USA_LEGISLATIVO), "Utiliza Sistema Legislativo"));

        return parametros;
    }

}
