/*
 * Lombok bean of nullable wrapper fields; a builder sets only the filters needed.
 */
package br.com.ralronex.tributos.params;

import br.com.ralronex.tributos.enums.TipoMovimentacaoTributo;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Filters of the tax movement queries: period, tax classification and movement kind.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MovimentacaoTributoParams {

	private Long entidade;

	/**
	 * When Spring binds this field from a request parameter, it expects an ISO date such as
	 * 2024-01-31.
	 */
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataInicial;

	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
	private LocalDate dataFinal;

	private Long classificacaoTributo;

	/**
	 * Binding from a request uses the constant's name, such as ISENCAO, not its numeric codigo.
	 */
	private TipoMovimentacaoTributo tipoMovimentacaoTributo;
}
