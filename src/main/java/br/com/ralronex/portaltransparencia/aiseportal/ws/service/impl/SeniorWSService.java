/*
 * Fetches public servants, swap requests and interns from a SOAP web service and turns the replies
 * into DTO lists. Each public method sends its request through the WebServiceTemplate inside the
 * audit wrapper, then maps the reply's inner list, or returns an empty list when any part of the
 * reply is null. Results are cached per method under a key built by the bean named
 * tenantCacheKeyGenerator. Servants and interns share the same request and reply types and differ
 * only in their cache, their audit operation name and a final conversion to EstagiarioDTO.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.service.impl;

import br.com.ralronex.ServicoExternoAuditoriaWrapper;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PermutaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.EstagiarioDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.function.ServidorWsToDTO;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetPermutasEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetPermutasResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresEnvio;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresResposta;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.Permutas;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.interfaces.ServidoresResponse;
import br.com.ralronex.portaltransparencia.utils.AuditoriaUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.ws.client.core.WebServiceTemplate;

@Service
@RequiredArgsConstructor
@Slf4j
public class SeniorWSService {

    /**
     * Every call here uses the overload without a URI, so the endpoint actually hit is whatever
     * default this template is configured with.
     */
    private final WebServiceTemplate webServiceTemplate;

    /**
     * Set on a non-final field after construction, so it is not a constructor argument; it
     * defaults to empty when the property is absent and is passed only to the audit configuration,
     * never used for routing.
     */
    @Value("${ralronex.servidor.senior.baseUrl:}")
    private String seniorWebServiceUrl;

    private final ServicoExternoAuditoriaWrapper auditoriaWrapper;

    /**
     * When the cache already holds an entry for the generated key, Spring returns it and neither
     * the logging nor the audited call below runs.
     */
    @Cacheable(cacheNames = "servidores_webservice", keyGenerator = "tenantCacheKeyGenerator")
    public List<ServidorDTO> getServidoresWS(GetServidoresEnvio getServidoresEnvio) {
        log.info("Carregando Servidores do WebService de Maringá");
        log.info("Esse procedimento pode demorar ...");
        GetServidoresResposta resposta;

        try {
            // The wrapper returns Object, hence the outer cast; a reply of the wrong type fails
            // the inner cast with ClassCastException, which the catch wraps like any other
            // failure.
            resposta = (GetServidoresResposta) auditoriaWrapper.executarComAuditoria(
                    AuditoriaUtils.createAuditoriaConfig(getServidoresEnvio.getParameters(), "getServidoresWS", seniorWebServiceUrl, HttpMethod.POST, false),
                    () -> (GetServidoresResposta) webServiceTemplate.marshalSendAndReceive(getServidoresEnvio)
            );
            log.info("Servidores carregados com sucesso!");
        } catch (Exception e) {
            // Every failure, the wrapper's own included, is logged and rethrown unchecked with its
            // cause, and Spring stores nothing in the cache when the method throws.
            log.error("Erro ao carregar servidores: {}", e.getMessage(), e);
            throw new RuntimeException("Erro ao carregar servidores do WebService", e);
        }

        // A null reply, a null result or a null list each yield a new mutable empty list instead
        // of null.
        if (hasResult(resposta) && Objects.nonNull(resposta.getResult().getServidores())) {
            return resposta.getResult().getServidores()
                    .stream()
                    .map(new ServidorWsToDTO())
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    @Cacheable(cacheNames = "permutas_webservice", keyGenerator = "tenantCacheKeyGenerator")
    public List<PermutaDTO> getPermutasWS(GetPermutasEnvio getPermutasEnvio) {

        log.info("Carregando Permutas do WebService de Maringá");
        log.info("Esse procedimento pode demorar ...");
        GetPermutasResposta resposta;

        try {
            resposta = (GetPermutasResposta) auditoriaWrapper.executarComAuditoria(
                    AuditoriaUtils.createAuditoriaConfig(getPermutasEnvio.getParameters(), "getPermutasWS", seniorWebServiceUrl, HttpMethod.POST, false),
                    () -> (GetPermutasResposta) webServiceTemplate.marshalSendAndReceive(getPermutasEnvio)
            );
            log.info("Permutas carregadas com sucesso!");
        } catch (Exception e) {
            log.error("Erro ao carregar Permutas: {}", e.getMessage(), e);
            throw new RuntimeException("Erro ao carregar permutas do WebService", e);
        }

        // Mapping runs after the try block, so a date that solicitacaoToPermutaDTO cannot parse
        // reaches the caller as DateTimeParseException, not wrapped in RuntimeException.
        if (hasResult(resposta) && Objects.nonNull(resposta.getResult().getSolicitacoes())) {
            return resposta.getResult().getSolicitacoes()
                    .stream()
                    .map(this::solicitacaoToPermutaDTO)
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    @Cacheable(cacheNames = "estagiarios_webservice", keyGenerator = "tenantCacheKeyGenerator")
    public List<EstagiarioDTO> getEstagiariosWS(GetServidoresEnvio getServidoresEnvio) {

        log.info("Carregando Estagiários do WebService de Maringá");
        log.info("Esse procedimento pode demorar ...");
        GetServidoresResposta resposta = null;

        try {
            resposta = (GetServidoresResposta) auditoriaWrapper.executarComAuditoria(
                    AuditoriaUtils.createAuditoriaConfig(getServidoresEnvio.getParameters(), "getEstagiariosWS", seniorWebServiceUrl, HttpMethod.POST, false),
                    () -> (GetServidoresResposta) webServiceTemplate.marshalSendAndReceive(getServidoresEnvio)
            );
            log.info("Estagiários carregados com sucesso!");
        } catch (Exception e) {
            log.error("Erro ao carregar estagiários: {}", e.getMessage(), e);
            throw new RuntimeException("Erro ao carregar estagiários do WebService", e);
        }

        if (hasResult(resposta) && Objects.nonNull(resposta.getResult().getServidores())) {
            // toList gives an unmodifiable intermediate list; the collect below returns a separate
            // list built from it.
            List<ServidorDTO> estagiarios = resposta.getResult().getServidores()
                    .stream()
                    .map(new ServidorWsToDTO())
                    .toList();

            return estagiarios
                    .stream()
                    .map(EstagiarioDTOConverter::ServidorDTOToEstagiarioDTO)
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * Copies fields one to one; dataSolicitacao must be day/month/year with two-digit day and
     * month, otherwise LocalDate.parse throws DateTimeParseException.
     */
    private PermutaDTO solicitacaoToPermutaDTO(Permutas solicitacao) {
        final var date = LocalDate.parse(solicitacao.getDataSolicitacao(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        return PermutaDTO.builder()
                .protocolo(solicitacao.getProtocolo())
                .matricula(solicitacao.getMatricula())
                .nome(solicitacao.getNome())
                .lotacaoAtual(solicitacao.getLotacaoAtual())
                .lotacaoDesejada(solicitacao.getLotacaoDesejada())
                .dataSolicitacao(date)
                .cargo(solicitacao.getCargo())
                .build();
    }


    /**
     * Works for both reply types through ServidoresResponse; it checks only the reply and its
     * result, so each caller still checks the inner list itself.
     */
    private <T> Boolean hasResult(ServidoresResponse<T> resposta) {
        return Objects.nonNull(resposta)
                && Objects.nonNull(resposta.getResult());
    }
}
