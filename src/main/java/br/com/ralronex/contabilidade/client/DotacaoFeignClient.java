package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.DotacaoTotalDTO;
import br.com.ralronex.contabilidade.client.params.DotacaoParams;
import br.com.ralronex.portaltransparencia.dto.DotacaoSaldoLoadedDTO;
import br.com.ralronex.portaltransparencia.dto.DotacaoSaldoMesDTO;

import java.time.LocalDate;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Budget allocations (dotacoes) and their balances.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeDotacaoFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface DotacaoFeignClient {

    /**
     * Every allocation of the year with its balances, one row per allocation and source.
     */
    @GetMapping("/api/dotacoes/saldos")
    List<DotacaoSaldoLoadedDTO> findAllDotacaoSaldoLoaded(@RequestParam(name = "entidade") Long entidade,
                                                          @RequestParam(name = "exercicio") Long exercicio);

    /**
     * As findAllDotacaoSaldoLoaded, with the movements limited to the period.
     */
    @GetMapping("/api/dotacoes/saldos/periodo")
    List<DotacaoSaldoLoadedDTO> findAllDotacaoSaldoLoadedByMonth(@RequestParam(name = "entidade") Long entidade,
                                                                 @RequestParam(name = "exercicio") Long exercicio,
                                                                 @RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                                 @RequestParam(name = "dataFinal") LocalDate dataFinal);

    /**
     * Totals of the allocations that match the search, movements in the period; entidade and exercicio come from the
     * request headers.
     */
    @GetMapping("/api/dotacoes/total")
    DotacaoTotalDTO getTotal(@RequestParam(name = "dataInicial") LocalDate dataInicial,
                             @RequestParam(name = "dataFinal") LocalDate dataFinal,
                             @RequestParam(name = "search", required = false) String search);

    /**
     * Balances per month of the allocations that the params select.
     */
    @GetMapping("/api/dotacoes/saldos/mes")
    List<DotacaoSaldoMesDTO> findAllSaldosGroupByMonth(@RequestParam(name = "entidade") Long entidade,
                                                       @RequestParam(name = "exercicio") Long exercicio,
                                                       @SpringQueryMap DotacaoParams params);
}
