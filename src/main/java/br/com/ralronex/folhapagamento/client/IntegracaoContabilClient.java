/*
 * Declares a Feign client that reads accounting-integration data from the payroll API and writes
 * integration status back to it. Most reads take entidade, mes and ano and return one month's
 * pending, preview, returned, provision, third-party or SIOPE items. Two reads return lotacao
 * structures. The POST methods send lists of financial-record or event UUIDs, or Long third-party
 * payment ids, together with an IntegracaoContabilStatus, so a caller can mark a whole batch after
 * handling it.
 */
package br.com.ralronex.folhapagamento.client;

import br.com.ralronex.folhapagamento.client.domain.FuncionarioSiopeDTO;
import br.com.ralronex.folhapagamento.client.domain.IntegracaoContabilDTO;
import br.com.ralronex.folhapagamento.client.domain.IntegracaoContabilProvisaoDTO;
import br.com.ralronex.folhapagamento.client.domain.IntergacaoContabilEstruturaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.enums.IntegracaoContabilStatus;

import feign.Headers;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the same host property and API root as the payroll clients, under its own client name.
 */
@FeignClient(name = "integracao-contabilidade", url = "${folha-pagamento-host:http://localhost:8761}/folha-pagamento-api")
public interface IntegracaoContabilClient {

    /**
     * Pending items for one entity and month. The preview, returned-items, provision and
     * third-party reads below take the same three Integer parameters.
     */
    @GetMapping("/integracao/contabilidade")
    @Headers("Content-Type: application/json")
    List<IntegracaoContabilDTO> findAllPendentes(@RequestParam("entidade") Integer entidade, @RequestParam("mes") Integer mes, @RequestParam("ano") Integer ano);

    @GetMapping("/integracao/contabilidade/previa")
    @Headers("Content-Type: application/json")
    List<IntegracaoContabilDTO> findAllPrevia(@RequestParam("entidade") Integer entidade, @RequestParam("mes") Integer mes, @RequestParam("ano") Integer ano);

    @GetMapping("/integracao/contabilidade/devolucao")
    @Headers("Content-Type: application/json")
    List<IntegracaoContabilDTO> findAllDevolucoesPendentes(@RequestParam("entidade") Integer entidade, @RequestParam("mes") Integer mes, @RequestParam("ano") Integer ano);

    /**
     * Same month keying, but entidade is a Long here, where the other monthly reads use Integer.
     */
    @GetMapping("/integracao/contabilidade/siope")
    @Headers("Content-Type: application/json")
    List<FuncionarioSiopeDTO> findAllFuncionariosSiope(@RequestParam("entidade") Long entidade, @RequestParam("mes") Integer mes, @RequestParam("ano") Integer ano);

    /**
     * The ids travel in the JSON body and the status fills the path, so one call applies a single
     * status to the whole batch. The Void return gives callers no data back.
     */
    @PostMapping("/integracao/contabilidade/fichafinanceira/{status}")
    @Headers("Content-Type: application/json")
    Void atualizarStatusFichaFinanceira(@RequestBody List<UUID> fichaFinanceiraIds, @PathVariable("status") IntegracaoContabilStatus status);

    /**
     * Same batch pattern as the financial-record update, applied to event-record UUIDs.
     */
    @PostMapping("/integracao/contabilidade/fichaevento/{status}")
    @Headers("Content-Type: application/json")
    Void atualizarStatusFichaEvento(@RequestBody List<UUID> fichaEventoIds, @PathVariable("status") IntegracaoContabilStatus status);

    /**
     * Loads a single lotacao structure by its numeric id.
     */
    @GetMapping("/integracao/contabilidade/lotacao/{id}")
    @Headers("Content-Type: application/json")
    IntergacaoContabilEstruturaLotacaoDTO findByIdLotacao(@PathVariable("id") Long lotacaoId);

    @GetMapping("/integracao/contabilidade/lotacao")
    @Headers("Content-Type: application/json")
    List<IntergacaoContabilEstruturaLotacaoDTO> findByDataEstrutura(@RequestParam(name = "data") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate data,
                                                                    @RequestParam("entidade") String cnpj);

    @GetMapping("/integracao/contabilidade/provisao")
    @Headers("Content-Type: application/json")
    List<IntegracaoContabilProvisaoDTO> findAllProvisao(@RequestParam("entidade") Integer entidade,
                                                        @RequestParam("mes") Integer mes,
                                                        @RequestParam("ano") Integer ano);

    /**
     * Pending third-party payments for a month. Their status is updated by the next method, which
     * takes Long payment ids rather than UUIDs.
     */
    @GetMapping("/integracao/contabilidade/terceirizados")
    @Headers("Content-Type: application/json")
    List<IntegracaoContabilDTO> findAllTerceirizadosPendente(@RequestParam("entidade") Integer entidade,
                                                             @RequestParam("mes") Integer mes,
                                                             @RequestParam("ano") Integer ano);

    /**
     * Applies one status to all the listed payment ids in a single POST.
     */
    @PostMapping("/integracao/contabilidade/terceirizados/pagamento-id/{status}")
    @Headers("Content-Type: application/json")
    Void atualizarStatusTerceirizadosPagamentoId(@RequestBody List<Long> pagamentoIds, @PathVariable("status") IntegracaoContabilStatus status);

}
