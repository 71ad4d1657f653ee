/*
 * Builds the taxation settings as a map from parameter code to PortalParametroContabil. Three
 * entries (data source, receipts and collection slips for the collections screen) are always added
 * under the NAO_DEPENDE_ENTIDADE and NAO_DEPENDE_EXERCICIO markers, whatever arguments are passed.
 * Four active-debt display flags are added under the given entidade and exercicio only when
 * entidade is not the marker. So a call with the marker returns three entries, and any other call
 * returns seven.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosTributacao implements CreatorParametros {

	@Override
	public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {
		Map<Long, PortalParametroContabil> parametros = new HashMap<>();

		// Parametros genéricos independente de entidade e exercicio
		parametros.put(Parametros.PARAM_DIVIDAATIVA_FONTE_DE_DADOS,
				new PortalParametroContabil(
						new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_DIVIDAATIVA_FONTE_DE_DADOS),
						"Fonte dos Dados da Tributação"));
		parametros.put(Parametros.PARAM_ARRECADACAO_RECEITAS,
				new PortalParametroContabil(
						new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ARRECADACAO_RECEITAS),
						"Receitas da Tributação para apresentar na tela de Arrecadações"));
		parametros.put(Parametros.PARAM_ARRECADACAO_GUIAS,
				new PortalParametroContabil(
						new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ARRECADACAO_GUIAS),
						"Guias de Recolhimento da Tributação para apresentar na tela de Arrecadações"));
		
		// Parametros dependem de entidade e exercicio
		if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
			parametros.put(Parametros.PARAM_DIVIDAATIVA_VALOR, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DIVIDAATIVA_VALOR),
					"Mostrar Valor Divida por Contribuinte"));
			
			parametros.put(Parametros.PARAM_DIVIDA_ATIVA_SOMENTE_AJUIZADO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DIVIDA_ATIVA_SOMENTE_AJUIZADO),
					"Mostrar Somente Ajuizados/Protestados"));
			
			parametros.put(Parametros.PARAM_DIVIDA_ATIVA_CPFCNPJ_COMPLETO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DIVIDA_ATIVA_CPFCNPJ_COMPLETO),
					"Mostrar CPF/CNPJ completo"));
			
			parametros.put(Parametros.PARAM_DIVIDA_ATIVA_NOME_COMPLETO, new PortalParametroContabil(
					new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DIVIDA_ATIVA_NOME_COMPLETO),
					"Mostrar Nome Completo"));
		}
		
		// Each call returns a new map owned by the caller.
		return parametros;
	}

}
