/*
 * Builds the subvention and term settings for one entity and year. The map holds one entry, the
 * authenticity-lookup flag keyed by entidade, exercicio and its code, or nothing when entidade is
 * the NAO_DEPENDE_ENTIDADE marker.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosSubvencaoTermo implements CreatorParametros {

	@Override
	public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {
		Map<Long, PortalParametroContabil> parametros = new HashMap<>();

		// TODO Eu não sei porque esses parametros tem entidade e exercicio...
		if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
			parametros.put(Parametros.PARAM_CONSULTA_AUTENTICIDADE_SUBVENCOES_TERMOS,
					new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
							Parametros.PARAM_CONSULTA_AUTENTICIDADE_SUBVENCOES_TERMOS),
							"Consulta Autenticidade"));
		}
		return parametros;
	}

}
