/*
 * Declares the dashboard queries: monthly revenue series, updated revenue and expense totals, and
 * the three GastoDTO spending lists. Every query takes the same FindReceitaParams, so one filter
 * object drives all the dashboard figures.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.GastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.math.BigDecimal;
import java.util.List;

public interface DashboardService {
    List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params);
    BigDecimal getReceitaValorAtualizado(FindReceitaParams params);
    BigDecimal getDespesaValorAtualizado(FindReceitaParams params);
    List<GastoDTO> findGastosPessoal(FindReceitaParams params);
    List<GastoDTO> findGastosEducacao(FindReceitaParams params);
    List<GastoDTO> findGastosSaude(FindReceitaParams params);
    List<ReceitaDTO> findReceitasDashBoardPorMes(FindReceitaParams params);
}
