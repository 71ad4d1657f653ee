/*
 * Lombok generates accessors, equals/hashCode, a builder and both constructors, so adding a field
 * changes the all-args constructor's signature.
 */
package br.com.ralronex.tributos.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One tax movement, as listed and exported by the portal.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MovimentacaoTributoDTO {

	private Long id;

	private LocalDate dataSituacao;

	private String cpfCnpj;

	private String contribuinte;

	private String especie;

	private String justificativa;

	/**
	 * BigDecimal keeps decimal amounts exact.
	 */
	private BigDecimal valor;
}
