/*
 * Gives revenue-versus-expense figures from the remote accounting clients, in one of two modes
 * picked by params.getFundeb(). In FUNDEB mode both methods pass the entity, the exercise and the
 * fixed source-code set to the FUNDEB endpoints. Otherwise they use the Covid endpoints. The chart
 * method maps the monthly rows into ReceitaDTO. The annual method reads the net committed balance
 * from the remote total.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.DashboardFeignClient;
import br.com.ralronex.contabilidade.client.EmpenhoFeignClient;
import br.com.ralronex.contabilidade.client.params.EmpenhoParamsDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ReceitaXDespesaOxyService implements ReceitaXDespesaService {

    /**
     * Fixed set of four source codes sent to both FUNDEB calls. Set.of makes it immutable.
     */
    private static final Set<String> FONTES_STN_FUNDEB = Set.of("540", "541", "542", "543");
    /**
     * Search expression sent to the committed-total endpoint in Covid mode.
     */
    private static final String SEARCH_EMPENHO_COVID = "covid==true";
    private final DashboardFeignClient dashboardFeignClient;
    private final EmpenhoFeignClient empenhoFeignClient;

    @Override
    public List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params) {

        // The same flag picks the branch in getValorEmpenhadoAnual, so both methods always answer
        // for the same mode.
        if (params.getFundeb()) {
            return dashboardFeignClient.getGraficoArrecadacaoDespesaFundeb(params.getEntidade(), params.getExercicio(),
                            FONTES_STN_FUNDEB).stream()
                    .map(ReceitaDTO::ofArrecadaoDespesaOxy)
                    .toList();
        }

        // Covid mode uses a different mapper, ofArrecadaoDespesaCovidOxy, for the Covid chart
        // rows.
        return dashboardFeignClient.getGraficoArrecadacaoDespesaCovid(params.getEntidade(), params.getExercicio())
                .stream()
                .map(ReceitaDTO::ofArrecadaoDespesaCovidOxy)
                .toList();
    }

    @Override
    public BigDecimal getValorEmpenhadoAnual(FindReceitaParams params) {

        if (params.getFundeb()) {
            return empenhoFeignClient.getTotalFundeb(params.getEntidade(), params.getExercicio(), FONTES_STN_FUNDEB)
                    .getMovimentoAtePeriodo().getSaldoEmpenhadoLiquido();
        }

        // The Covid total sends the fixed search string with a builder object whose only set field
        // is isCovid.
        var empenhoParamsDTO = EmpenhoParamsDTO.builder().isCovid(Boolean.TRUE).build();

        return empenhoFeignClient.getTotal(SEARCH_EMPENHO_COVID,
                empenhoParamsDTO).getMovimentoAtePeriodo().getSaldoEmpenhadoLiquido();
    }

}
