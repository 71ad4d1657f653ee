/*
 * Builds the legislation file parameters as a map keyed by each Parametros id, each value pairing
 * a composite key with a description.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosLegislacao implements CreatorParametros {

    @Override
    public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {

        Map<Long, PortalParametroContabil> parametros = new HashMap<Long, PortalParametroContabil>();

            // When entidade equals NAO_DEPENDE_ENTIDADE, the instruction entry is skipped and the
            // map holds one entry.
            if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {

                parametros.put(Parametros.PARAM_INSTRUCAO_NORMATIVA,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_INSTRUCAO_NORMATIVA),"ID Arquivo da Instrução Normativa"));
            }

            // Always added and keyed with NAO_DEPENDE_ENTIDADE and NAO_DEPENDE_EXERCICIO, ignoring
            // the arguments, so the map is never empty.
            parametros.put(Parametros.PARAM_IDARQUIVO_LAI,
               new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_IDARQUIVO_LAI),"ID Arquivo da Lei do Acesso a Informação"));

        return parametros;
    }
}
