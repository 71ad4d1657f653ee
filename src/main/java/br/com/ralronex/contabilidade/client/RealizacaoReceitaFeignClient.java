/*
 * Feign client for revenue collections on the accounting service, with the same base URL and
 * client name as the other clients. One method lists an entity's collections for a year within a
 * date range. The other returns one page of revenue deductions for the portal. That paging uses
 * plain page and size integers, not a Pageable, and returns a bare List, so no total count comes
 * back.
 */
package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.RealizacaoReceitaDTO;

import java.time.LocalDate;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Revenue collections (realizacoes da receita).
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeRealizacaoReceitaFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface RealizacaoReceitaFeignClient {

    /**
     * All four parameters are required, and the result is one unpaged list filtered by entidade
     * and exercicio, unlike the renuncias search below.
     */
    @GetMapping("/api/realizacoes-receitas/periodo")
    List<RealizacaoReceitaDTO> findAllRealizacaoReceitaByDate(@RequestParam(name = "entidade") Long entidade,
                                                              @RequestParam(name = "exercicio") Long exercicio,
                                                              @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                              @RequestParam(name = "dataFinal") LocalDate dataFinal);

    /**
     * Deductions of revenue (renuncias) collected in the period that match the search, one page of them.
     */
    @GetMapping("/api/realizacoes-receitas/renuncias/portal")
    List<br.com.ralronex.orcamento.client.dto.RenunciaReceitaDetalhadaDTO> findRenunciasRealizacoesPortal(@RequestParam(name = "search", required = false) String search,
                                                                                                         @RequestParam(name = "dataInicio") LocalDate dataInicio,
                                                                                                         @RequestParam(name = "dataFim") LocalDate dataFim,
                                                                                                         @RequestParam(name = "page") int page,
                                                                                                         @RequestParam(name = "size") int size);
}
