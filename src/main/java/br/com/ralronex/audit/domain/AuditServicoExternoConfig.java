package br.com.ralronex.audit.domain;

import br.com.ralronex.audit.dto.TipoServicoExterno;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.http.HttpMethod;

/**
 * What to record about one call to an external service: the service, the operation called, the
 * endpoint and HTTP method, the query parameters sent and whether the response is stored too.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AuditServicoExternoConfig {

    private TipoServicoExterno servico;

    private String operacao;

    private String endpointUrl;

    private HttpMethod metodoHttp;

    private Object parametrosConsulta;

    /**
     * Stores the response in the audit record unless set to false (large result lists).
     */
    @Builder.Default
    private boolean guardarResposta = true;

    public static class AuditServicoExternoConfigBuilder {

        private TipoServicoExterno servico;

        public AuditServicoExternoConfigBuilder servico(final TipoServicoExterno servico) {
            this.servico = servico;
            return this;
        }

        /**
         * Sets the service by its name, as in TipoServicoExterno ("WEBSERVICE_SENIOR"). An unknown
         * name throws IllegalArgumentException.
         */
        public AuditServicoExternoConfigBuilder servico(final String servico) {
            return servico(TipoServicoExterno.valueOf(servico));
        }
    }
}
