/*
 * Service contract whose two queries share one FindReceitaParams filter, returning a monthly
 * ReceitaDTO list and a yearly total.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.math.BigDecimal;
import java.util.List;

public interface ReceitaXDespesaService {

	List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params);

	/**
	 * Yields one BigDecimal total for the year rather than monthly entries.
	 */
	BigDecimal getValorEmpenhadoAnual(FindReceitaParams params);
}
