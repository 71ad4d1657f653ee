package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.DemonstrativoInterferenciaFinanceiraDTO;
import br.com.ralronex.contabilidade.client.dto.RepasseInterferenciaDTO;

import java.time.LocalDate;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Financial transfers (interferencias financeiras) between the entities.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeInterferenciaFinanceiraFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface InterferenciaFinanceiraFeignClient {

    /**
     * Transfers of the year per orgao; tipo 1 gives those received (ingressos), 2 those sent (egressos).
     */
    @GetMapping("/api/interferencias-financeiras/repasses")
    List<RepasseInterferenciaDTO> findRepasseInterferenciaDTO(@RequestParam(name = "entidade") Long entidade,
                                                              @RequestParam(name = "exercicio") Long exercicio,
                                                              @RequestParam(name = "tipo") Long tipo,
                                                              @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                              @RequestParam(name = "dataFinal") LocalDate dataFinal);

    /**
     * Monthly detail of one extra-budget account (empty: all) for the entities, a comma separated list of ids.
     */
    @GetMapping("/api/interferencias-financeiras/demonstrativo/detalhe")
    List<DemonstrativoInterferenciaFinanceiraDTO> findDetalheByExtraOrcamentarioAndEntidadesAndDataBetween(@RequestParam(name = "idExtraOrcamentario", required = false) String idExtraOrcamentario,
                                                                                                          @RequestParam(name = "entidades") String entidades,
                                                                                                          @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                                                                          @RequestParam(name = "dataFinal") LocalDate dataFinal);

    /**
     * Statement of the entities (a comma separated list of ids) in the period, per extra-budget account.
     */
    @GetMapping("/api/interferencias-financeiras/demonstrativo")
    List<DemonstrativoInterferenciaFinanceiraDTO> findDemonstrativoByEntidadesAndDataBetween(@RequestParam(name = "entidades") String entidades,
                                                                                             @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                                                             @RequestParam(name = "dataFinal") LocalDate dataFinal);
}
