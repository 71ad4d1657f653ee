/*
 * Answers revenue-versus-expense dashboard queries from two remote accounting clients. The monthly
 * series comes from the dashboard client, each point converted with
 * ReceitaDTO::ofArrecadaoDespesaCovidOxy. The yearly committed total comes from the empenho total
 * endpoint.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.DashboardFeignClient;
import br.com.ralronex.contabilidade.client.EmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.params.EmpenhoParamsDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import static java.lang.Boolean.TRUE;

@RequiredArgsConstructor
public class ReceitaXDespesaOxyService implements ReceitaXDespesaService {

    /**
     * RSQL search sent together with the isCovid flag, so the total covers only commitments marked
     * covid.
     */
    private static final String SEARCH_EMPENHO_COVID = "covid==true";

    private final DashboardFeignClient dashboardFeignClient;
    private final EmpenhoFeignClient empenhoFeignClient;

    @Override
    public List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params) {
        // The third argument is always TRUE. The remote series is mapped point by point, keeping
        // its order.
        return dashboardFeignClient.getGraficoArrecadacaoDespesa(
                        params.getEntidade(), params.getExercicio(), TRUE).stream()
                .map(ReceitaDTO::ofArrecadaoDespesaCovidOxy)
                .collect(Collectors.toList());
    }

    @Override
    public BigDecimal getValorEmpenhadoAnual(FindReceitaParams filtro) {
        // The result is the saldoEmpenhado field of movimentoAtePeriodo in the totals returned for
        // the covid search.
        return empenhoFeignClient.getTotal(SEARCH_EMPENHO_COVID, EmpenhoParamsDTO
                        .builder()
                        .isCovid(true)
                        .build())
                .getMovimentoAtePeriodo()
                .getSaldoEmpenhado();
    }
}
