/*
 * Query contract for the dashboard; every method takes the same FindReceitaParams, so one filter
 * object drives all of its figures.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.GastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.math.BigDecimal;
import java.util.List;

/**
 * Totals of the dashboard: revenue and spending by month, updated values and spending by area.
 */
public interface DashboardRepository {

    List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params);

    /**
     * Returns a single figure rather than rows; getDespesaValorAtualizado does the same for
     * spending.
     */
    BigDecimal getReceitaValorAtualizado(FindReceitaParams params);

    BigDecimal getDespesaValorAtualizado(FindReceitaParams params);

    /**
     * Spending lists by area (personnel, education and health), each returned as GastoDTO rows.
     */
    List<GastoDTO> findGastosPessoal(FindReceitaParams params);

    List<GastoDTO> findGastosEducacao(FindReceitaParams params);

    List<GastoDTO> findGastosSaude(FindReceitaParams params);

    List<ReceitaDTO> findReceitasDashBoardPorMes(FindReceitaParams params);
}
