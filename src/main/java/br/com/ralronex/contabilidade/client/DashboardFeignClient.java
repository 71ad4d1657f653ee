package br.com.ralronex.contabilidade.client;

import br.com.ralronex.portaltransparencia.dto.ArrecadaoDespesaDTO;
import br.com.ralronex.portaltransparencia.dto.ReceitaSaldoMesDTO;

import java.util.List;
import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Monthly figures of the dashboard charts.
 */
@FeignClient(name = "contabilidade", contextId = "contabilidadeDashboardFeignClient", url = "${eureka-host:http://localhost:8761}/contabilidade-api")
public interface DashboardFeignClient {

    /**
     * Revenue collected and expenses committed, liquidated and paid, per month of the year.
     */
    @GetMapping("/api/dashboard/arrecadacao-despesa")
    List<ArrecadaoDespesaDTO> getGraficoArrecadacaoDespesa(@RequestParam(name = "entidade") Long entidade,
                                                           @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Same as the two-argument form; covid true limits both sides to the covid-19 sources.
     */
    @GetMapping("/api/dashboard/arrecadacao-despesa")
    List<ArrecadaoDespesaDTO> getGraficoArrecadacaoDespesa(@RequestParam(name = "entidade") Long entidade,
                                                           @RequestParam(name = "exercicio") Long exercicio,
                                                           @RequestParam(name = "covid") Boolean covid);

    @GetMapping("/api/dashboard/arrecadacao-despesa/covid")
    List<ArrecadaoDespesaDTO> getGraficoArrecadacaoDespesaCovid(@RequestParam(name = "entidade") Long entidade,
                                                                @RequestParam(name = "exercicio") Long exercicio);

    /**
     * Limited to the given STN source codes, each sent as a repeated fonteSTNCodigos value.
     */
    @GetMapping("/api/dashboard/arrecadacao-despesa/fundeb")
    List<ArrecadaoDespesaDTO> getGraficoArrecadacaoDespesaFundeb(@RequestParam(name = "entidade") Long entidade,
                                                                 @RequestParam(name = "exercicio") Long exercicio,
                                                                 @RequestParam(name = "fonteSTNCodigos") Set<String> fonteSTNCodigos);

    /**
     * Revenue foreseen and collected per month of the year.
     */
    @GetMapping("/api/dashboard/valores-receitas")
    List<ReceitaSaldoMesDTO> getGraficoValoresReceitas(@RequestParam(name = "entidade") Long entidade,
                                                       @RequestParam(name = "exercicio") Long exercicio);
}
