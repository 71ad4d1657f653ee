/*
 * Builds the default LGPD parameter templates for an entity and year: the LGPD link, the LGPD file
 * id and the responsible supplier id. Each is keyed by its parameter id, with a composite key of
 * entity, year and id.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosLGPD implements CreatorParametros {
    
    @Override
    public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {

        Map<Long, PortalParametroContabil> parametros = new HashMap<>(); 
        
        // All three entries are entity-scoped. For the NAO_DEPENDE_ENTIDADE marker the method
        // therefore returns an empty map.
        if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            parametros.put(Parametros.PARAM_LGPD_LINK, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_LGPD_LINK), "Link LGPD"));     
            parametros.put(Parametros.PARAM_IDARQUIVO_LGPD, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_IDARQUIVO_LGPD), "ID Arquivo LGPD"));     
            parametros.put(Parametros.PARAM_RESPONSAVEL_LGPD, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESPONSAVEL_LGPD), "ID Fornecedor Responsável da LGPD"));             
        }

        // Returns a new HashMap on each call, so callers may modify it freely.
        return parametros;
    }

}
