/*
 * Builds audit configurations for calls to external web services, always tagged as
 * WEBSERVICE_SENIOR, from the query parameters, operation, endpoint and HTTP method.
 */
package br.com.ralronex.portaltransparencia.utils;

import br.com.ralronex.audit.domain.AuditServicoExternoConfig;
import br.com.ralronex.audit.dto.TipoServicoExterno;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import org.springframework.http.HttpMethod;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class AuditoriaUtils {
	
	/**
	 * Sets guardarResposta explicitly to choose whether the response is stored with the audit
	 * record.
	 */
	public static AuditServicoExternoConfig createAuditoriaConfig(Object parametroConsulta, String operacao,
			String endpointUrl, HttpMethod metodoHttp, boolean guardarResposta) {
		return AuditServicoExternoConfig.builder()
				.servico(TipoServicoExterno.WEBSERVICE_SENIOR)
				.operacao(operacao)
				.endpointUrl(endpointUrl)
				.metodoHttp(metodoHttp)
				.parametrosConsulta(parametroConsulta)
				.guardarResposta(guardarResposta)
				.build();
	}

	/**
	 * Leaves guardarResposta unset, so its value is whatever the builder defaults to.
	 */
	public static AuditServicoExternoConfig createAuditoriaConfig(Object parametroConsulta, String operacao,
			String endpointUrl, HttpMethod metodoHttp) {
		return AuditServicoExternoConfig.builder()
				.servico(TipoServicoExterno.WEBSERVICE_SENIOR)
				.operacao(operacao)
				.endpointUrl(endpointUrl)
				.metodoHttp(metodoHttp)
				.parametrosConsulta(parametroConsulta)
				.build();
	}
}
