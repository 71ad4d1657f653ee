/*
 * Builds the annual-summary settings that can exist for one entity and fiscal year. The result is
 * a map from parameter code to a PortalParametroContabil whose key joins entidade, exercicio and
 * that code, and whose text is the label shown for it. Nothing is read or stored, and each call
 * returns a new map that the caller may change freely. For the NAO_DEPENDE_ENTIDADE marker the map
 * is empty; otherwise it holds eight entries.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosResumoAnual implements CreatorParametros {

	@Override
	public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {
		// Keyed by the same code that goes into each composite key, so a lookup by code finds its
		// entry.
		Map<Long, PortalParametroContabil> parametros = new HashMap<>();
		
		// TODO Eu não sei porque esses parametros tem entidade e exercicio...
		if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
			parametros.put(Parametros.PARAM_RESUMO_ANUAL_EXIBIR_REPASSES, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESUMO_ANUAL_EXIBIR_REPASSES),
					"Exibir Valores de Repasses"));
			
			parametros.put(Parametros.PARAM_RESUMO_ANUAL_VARIACAO_EMPENHADO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESUMO_ANUAL_VARIACAO_EMPENHADO),
					"Variação Percentual: Empenhado"));
			
			parametros.put(Parametros.PARAM_RESUMO_ANUAL_VARIACAO_LIQUIDADO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESUMO_ANUAL_VARIACAO_LIQUIDADO),
					"Variação Percentual: Liquidado"));
					
			parametros.put(Parametros.PARAM_RESUMO_ANUAL_VARIACAO_PAGO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESUMO_ANUAL_VARIACAO_PAGO),
					"Variação Percentual: Pago"));
			
			parametros.put(Parametros.PARAM_RESUMO_ANUAL_EXIBIR_EMPENHADO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESUMO_ANUAL_EXIBIR_EMPENHADO),
					"Exibir Execução da Despesa: Empenhado"));
			
			parametros.put(Parametros.PARAM_RESUMO_ANUAL_EXIBIR_LIQUIDADO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESUMO_ANUAL_EXIBIR_LIQUIDADO),
					"Exibir Execução da Despesa: Liquidado"));
			
			parametros.put(Parametros.PARAM_RESUMO_ANUAL_EXIBIR_PAGO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESUMO_ANUAL_EXIBIR_PAGO),
					"Exibir Execução da Despesa: Pago"));
			
			parametros.put(Parametros.PARAM_RESUMO_ANUAL_CONSIDERA_RETENCAO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESUMO_ANUAL_CONSIDERA_RETENCAO),
					"Considera Retenção"));

		}
		
		// For the marker case this is an empty map, not null.
		return parametros;
	}

}
