/*
 * Builds dashboard figures by calling remote accounting clients and mapping their responses to
 * portal DTOs. The two monthly chart methods forward entidade and exercicio and convert each
 * returned row one to one. The updated revenue and expense totals query a window covering the
 * whole exercise year. The personnel, education and health methods each fetch monthly balances
 * filtered by a single flag in DotacaoParams, then pass them through acummule to turn month values
 * into running totals. The only state is the three injected clients; no results are cached between
 * calls.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.DashboardFeignClient;
import br.com.ralronex.contabilidade.client.DotacaoFeignClient;
import br.com.ralronex.contabilidade.client.ReceitaFeignClient;
import br.com.ralronex.contabilidade.client.dto.ReceitaTotalDTO;
import br.com.ralronex.contabilidade.client.params.DotacaoParams;
import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.GastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import com.google.common.collect.Iterables;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Month;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor taking the three final clients in declaration order.
 */
@RequiredArgsConstructor
public class DashboardOxyService implements DashboardService {

    private final DotacaoFeignClient dotacaoFeignClient;

    private final ReceitaFeignClient receitaFeignClient;

    private final DashboardFeignClient dashboardFeingClient;

    @Override
    public List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params) {
        // Rows keep the order the client returns them in; no sorting or accumulation happens here,
        // unlike the spending methods below.
        return dashboardFeingClient.getGraficoArrecadacaoDespesa(params.getEntidade(), params.getExercicio())
            .stream()
            .map(ReceitaDTO::ofArrecadaoDespesaOxy)
            .collect(Collectors.toList());
    }

    @Override
    public List<ReceitaDTO> findReceitasDashBoardPorMes(FindReceitaParams params) {
        return dashboardFeingClient.getGraficoValoresReceitas(params.getEntidade(), params.getExercicio())
            .stream()
            .map(ReceitaDTO::ofReceitaSaldoMesOxy).collect(Collectors.toList());
    }

    @Override
    public BigDecimal getReceitaValorAtualizado(FindReceitaParams params) {
        // The window runs from the first day of January to the last day of December of the
        // exercise year; a null exercicio throws a NullPointerException on intValue.
        LocalDate dataInicial = DateUtils.firstDayOfMonth(Month.JANUARY.getValue(), params.getExercicio().intValue());
        LocalDate dataFinal = DateUtils.lastDayOfMonth(Month.DECEMBER.getValue(), params.getExercicio().intValue());
        ReceitaTotalDTO receitaTotal = receitaFeignClient.getTotal(dataInicial, dataFinal, "");

        // The result is the updated forecast taken from movimentoAtePeriodo of the year-wide
        // revenue total.
        return receitaTotal.getMovimentoAtePeriodo().getPrevistoAtualizado();
    }

    @Override
    public BigDecimal getDespesaValorAtualizado(FindReceitaParams params) {
        LocalDate dataInicial = DateUtils.firstDayOfMonth(Month.JANUARY.getValue(), params.getExercicio().intValue());
        LocalDate dataFinal = DateUtils.lastDayOfMonth(Month.DECEMBER.getValue(), params.getExercicio().intValue());

        // Uses the same year-wide window as the revenue total, but reads the updated balance of
        // the dotacao totals instead of a forecast.
        return dotacaoFeignClient.getTotal(dataInicial, dataFinal, "")
            .getMovimentoAtePeriodo().getSaldoAtualizado();
    }

    @Override
    public List<GastoDTO> findGastosPessoal(FindReceitaParams params) {
        // Only isPessoalEncargos is set on the filter, so the client selects personnel balances
        // grouped by month, each converted through the GastoDTO constructor.
        List<GastoDTO> gastos = dotacaoFeignClient.findAllSaldosGroupByMonth(
            params.getEntidade(),
            params.getExercicio(),
            DotacaoParams.builder().isPessoalEncargos(Boolean.TRUE).build())
            .stream()
            .map(GastoDTO::new)
            .collect(Collectors.toList());

        return acummule(gastos);
    }

    @Override
    public List<GastoDTO> findGastosEducacao(FindReceitaParams params) {
        // Same flow as findGastosPessoal, with only the isEducacao flag set.
        List<GastoDTO> gastos = dotacaoFeignClient.findAllSaldosGroupByMonth(
            params.getEntidade(),
            params.getExercicio(),
            DotacaoParams.builder().isEducacao(Boolean.TRUE).build())
            .stream()
            .map(GastoDTO::new)
            .collect(Collectors.toList());

        return acummule(gastos);
    }

    @Override
    public List<GastoDTO> findGastosSaude(FindReceitaParams params) {
        // Same flow as findGastosPessoal, with only the isSaude flag set.
        List<GastoDTO> gastos = dotacaoFeignClient.findAllSaldosGroupByMonth(
            params.getEntidade(),
            params.getExercicio(),
            DotacaoParams.builder().isSaude(Boolean.TRUE).build())
            .stream()
            .map(GastoDTO::new)
            .collect(Collectors.toList());

        return acummule(gastos);
    }

    // Turns monthly values into running totals, adding each month to the previous accumulated one
    private List<GastoDTO> acummule(List<GastoDTO> gastos) {
        List<GastoDTO> gastosAcumulados = new ArrayList<>();

        // Sorting in place by mes makes the running total add months in calendar order; the
        // caller's list is reordered.
        gastos.sort(Comparator.comparing(GastoDTO::getMes));

        gastos.forEach(g -> {
            // January starts the running total. Any other month needs an entry already
            // accumulated. If the first month present is not January, it starts the running total
            // instead. Month.of throws for a month outside 1 to 12.
            if (Month.JANUARY.equals(Month.of(g.getMes().intValue())) || gastosAcumulados.isEmpty()) {
                gastosAcumulados.add(g);
            } else {
                // The previous entry is the last month present, so gaps are skipped: with months 1
                // and 3 only, March adds onto January.
                GastoDTO lastGasto = Iterables.getLast(gastosAcumulados);
                // The DTO itself is mutated and reused. For example, empenhado of 100, 50 and 30
                // for January to March becomes 100, 150 and 180; a null value would throw on add.
                g.setValorEmpenhado(g.getValorEmpenhado().add(lastGasto.getValorEmpenhado()));
                g.setValorLiquidado(g.getValorLiquidado().add(lastGasto.getValorLiquidado()));
                g.setValorPago(g.getValorPago().add(lastGasto.getValorPago()));
                gastosAcumulados.add(g);
            }
        });
        return gastosAcumulados;
    }
}
