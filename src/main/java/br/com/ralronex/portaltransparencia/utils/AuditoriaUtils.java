/*
 * Builds audit configurations for calls to an external web service, each tagged with the fixed
 * WEBSERVICE_SENIOR service name and carrying the caller's operation, endpoint, HTTP method and
 * query parameters.
 */
package br.com.ralronex.portaltransparencia.utils;

import br.com.ralronex.audit.domain.AuditServicoExternoConfig;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import org.springframework.http.HttpMethod;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class AuditoriaUtils {

    /**
     * Sets guardarResposta explicitly, choosing whether the service response is kept with the
     * audit.
     */
    public static AuditServicoExternoConfig createAuditoriaConfig(
            final Object parametroConsulta,
            final String operacao,
            final String endpointUrl,
            final HttpMethod metodoHttp,
            final boolean guardarResposta) {

        return AuditServicoExternoConfig.builder()
                .servico("WEBSERVICE_SENIOR")
                .operacao(operacao)
                .endpointUrl(endpointUrl)
                .metodoHttp(metodoHttp)
                .parametrosConsulta(parametroConsulta)
                .guardarResposta(guardarResposta)
                .build();
    }

    /**
     * Same as the five-argument form but never sets guardarResposta, so the builder's default
     * applies.
     */
    public static AuditServicoExternoConfig createAuditoriaConfig(
            final Object parametroConsulta,
            final String operacao,
            final String endpointUrl,
            final HttpMethod metodoHttp) {

        return AuditServicoExternoConfig.builder()
                .servico("WEBSERVICE_SENIOR")
                .operacao(operacao)
                .endpointUrl(endpointUrl)
                .metodoHttp(metodoHttp)
                .parametrosConsulta(parametroConsulta)
                .build();
    }
}
