/*
 * Mutable Lombok holder pairing a PagamentoDTO with a net value, with getters, setters and empty
 * or all-field constructors.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class AnulacaoPagamentoDTO {

	private Long id;
	private PagamentoDTO pagamento;
	private BigDecimal valorLiquido;
}
