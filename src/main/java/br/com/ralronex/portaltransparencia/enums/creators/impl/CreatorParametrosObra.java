/*
 * Builds the default obra parameters for one entity and fiscal year, as a map from parameter id to
 * a PortalParametroContabil whose key repeats that id. It has no global entries, so a call with
 * NAO_DEPENDE_ENTIDADE returns an empty map. No state is shared between calls.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import static br.com.ralronex.portaltransparencia.admportal.domain.Parametros.*;

import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosObra implements CreatorParametros {

    @Override
    public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {
        Map<Long, PortalParametroContabil> parametros = new HashMap<>();

        // A null entidade is not equal to the constant, so it takes this branch and is stored as
        // null in each of the keys.
        if (!NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            parametros.put(PARAM_PLANILHA_OBRAS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_PLANILHA_OBRAS),
                    "Mostrar Planilhas das Obras"));

            parametros.put(PARAM_EXIBE_OBRAS_SEM_VINCULO_TCE, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_EXIBE_OBRAS_SEM_VINCULO_TCE),
                    "Exibe no Obras que não tem vinculo com o TCE"));

            parametros.put(PARAM_EXIBE_OBRAS_NUMERO_SEI, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_EXIBE_OBRAS_NUMERO_SEI),
                    "Exibe no Obras o Número SEI"));
        }

        // A new HashMap is returned on each call, and the caller owns it.
        return parametros;
    }
}
