package br.com.ralronex;

import br.com.ralronex.audit.domain.AuditServicoExternoConfig;
import br.com.ralronex.multitenant.filter.TenantContextHolder;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Runs a call to an external service and writes one audit record for it: service, operation,
 * endpoint, method, query parameters, who made it (user and tenant), when, how long it took, the
 * outcome and, when the configuration asks for it, the response. Records go to the logger
 * "br.com.ralronex.audit.servico-externo" as one JSON line each.
 */
public class ServicoExternoAuditoriaWrapper {

    private static final Logger AUDIT_LOG = LoggerFactory.getLogger("br.com.ralronex.audit.servico-externo");

    private final ObjectMapper objectMapper;

    public ServicoExternoAuditoriaWrapper(final ObjectProvider<ObjectMapper> objectMapper) {
        this.objectMapper = objectMapper.getIfAvailable(ObjectMapper::new);
    }

    /**
     * Returns what the call returns. A failure of the call is audited and then rethrown unchanged;
     * a failure of the audit itself never stops the call.
     */
    public <T> T executarComAuditoria(final AuditServicoExternoConfig config, final Supplier<T> chamada) {
        final LocalDateTime dataHora = LocalDateTime.now();
        final Instant inicio = Instant.now();
        try {
            T resposta = chamada.get();
            registrar(config, dataHora, inicio, "SUCESSO", resposta, null);
            return resposta;
        } catch (RuntimeException | Error e) {
            registrar(config, dataHora, inicio, "ERRO", null, e);
            throw e;
        }
    }

    private void registrar(final AuditServicoExternoConfig config, final LocalDateTime dataHora,
                           final Instant inicio, final String situacao, final Object resposta,
                           final Throwable erro) {
        try {
            Map<String, Object> registro = new LinkedHashMap<>();
            registro.put("servico", Objects.isNull(config.getServico()) ? null : config.getServico().name());
            registro.put("operacao", config.getOperacao());
            registro.put("endpointUrl", config.getEndpointUrl());
            registro.put("metodoHttp", Objects.isNull(config.getMetodoHttp()) ? null : config.getMetodoHttp().name());
            registro.put("parametrosConsulta", config.getParametrosConsulta());
            registro.put("usuario", getUsuario());
            registro.put("tenant", TenantContextHolder.getCurrentTenantId());
            registro.put("dataHora", dataHora.toString());
            registro.put("duracaoMs", Duration.between(inicio, Instant.now()).toMillis());
            registro.put("situacao", situacao);
            if (Objects.nonNull(erro)) {
                registro.put("erro", erro.getClass().getName() + ": " + erro.getMessage());
            }
            if (config.isGuardarResposta() && Objects.nonNull(resposta)) {
                registro.put("resposta", resposta);
            }
            AUDIT_LOG.info(toJson(registro));
        } catch (RuntimeException e) {
            AUDIT_LOG.warn("Não foi possível registrar a auditoria da chamada {}: {}", config.getOperacao(), e.getMessage());
        }
    }

    private String toJson(final Map<String, Object> registro) {
        try {
            return objectMapper.writeValueAsString(registro);
        } catch (JsonProcessingException e) {
            // Parameters or a response that Jackson cannot write are recorded by their toString.
            registro.computeIfPresent("parametrosConsulta", (k, v) -> String.valueOf(v));
            registro.computeIfPresent("resposta", (k, v) -> String.valueOf(v));
            try {
                return objectMapper.writeValueAsString(registro);
            } catch (JsonProcessingException ex) {
                return registro.toString();
            }
        }
    }

    private String getUsuario() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        return Objects.isNull(authentication) ? null : authentication.getName();
    }
}
