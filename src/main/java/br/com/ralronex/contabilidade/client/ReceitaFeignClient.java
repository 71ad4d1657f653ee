package br.com.ralronex.contabilidade.client;

import br.com.ralronex.contabilidade.client.dto.ReceitaTotalDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.dto.ReceitaFonteDTO;
import br.com.ralronex.portaltransparencia.dto.ReceitaSaldoLoadedDTO;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Revenues (receitas) and their balances.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeReceitaFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface ReceitaFeignClient {

    /**
     * Revenues of the covid-19 sources with movements in the period.
     */
    @GetMapping("/api/receitas/fontes/covid")
    EloPage<ReceitaFonteDTO> findAllReceitaFonteCovid(@RequestParam(name = "dataInicial") LocalDate dataInicial,
                                                      @RequestParam(name = "dataFinal") LocalDate dataFinal,
                                                      @RequestParam(name = "search", required = false) String search,
                                                      Pageable pageable);

    /**
     * Every revenue of the year with its balances (movements in the period when given), limited to the codes when any.
     */
    @GetMapping("/api/receitas/saldos")
    List<ReceitaSaldoLoadedDTO> findAllReceitaSaldoLoaded(@RequestParam(name = "entidade") Long entidade,
                                                          @RequestParam(name = "exercicio") Long exercicio,
                                                          @RequestParam(name = "codigos", required = false) List<String> codigos,
                                                          @RequestParam(name = "dataInicial", required = false) LocalDate dataInicial,
                                                          @RequestParam(name = "dataFinal", required = false) LocalDate dataFinal);

    /**
     * As the five-argument form, limited to the sources with the given STN codes.
     */
    @GetMapping("/api/receitas/saldos")
    List<ReceitaSaldoLoadedDTO> findAllReceitaSaldoLoaded(@RequestParam(name = "entidade") Long entidade,
                                                          @RequestParam(name = "exercicio") Long exercicio,
                                                          @RequestParam(name = "codigos", required = false) List<String> codigos,
                                                          @RequestParam(name = "dataInicial", required = false) LocalDate dataInicial,
                                                          @RequestParam(name = "dataFinal", required = false) LocalDate dataFinal,
                                                          @RequestParam(name = "fonteSTNCodigos", required = false) Set<String> fonteSTNCodigos);

    /**
     * Totals of the revenues that match the search, movements in the period; entidade and exercicio come from the request
     * headers.
     */
    @GetMapping("/api/receitas/total")
    ReceitaTotalDTO getTotal(@RequestParam(name = "dataInicial") LocalDate dataInicial,
                             @RequestParam(name = "dataFinal") LocalDate dataFinal,
                             @RequestParam(name = "search", required = false) String search);
}
