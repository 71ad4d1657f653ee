package br.com.ralronex.tributos.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Cancelled amount of one tax classification in the period.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ResumoMovimentacaoTributoDTO {

	private String classificacaoTributo;

	private String descricao;

	private BigDecimal valorTotal;
}
