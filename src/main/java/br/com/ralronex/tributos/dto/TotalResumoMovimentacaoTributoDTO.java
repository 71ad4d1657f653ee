/*
 * Single-field holder for what the total-cancelamentos endpoint of MovimentacaoTributoFeignClient
 * returns.
 */
package br.com.ralronex.tributos.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TotalResumoMovimentacaoTributoDTO {

	private BigDecimal valorTotal;
}
