/*
 * Declares a query contract where the same FindReceitaParams value drives both a list of
 * ReceitaDTO rows and a single BigDecimal total.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.math.BigDecimal;
import java.util.List;

public interface ReceitaXDespesaRepository {
	
	 public List<ReceitaDTO> findReceitasEmpenhadosPorMes(FindReceitaParams params);
	 /**
	  * Returns one BigDecimal rather than rows for the same filter.
	  */
	 public BigDecimal getValorEmpenhadoAnual(FindReceitaParams params);

}
