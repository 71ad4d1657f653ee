/*
 * Holds one kind of payroll act, with accessors, a builder and constructors generated by Lombok.
 */
package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A kind of payroll act.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TipoAtoDTO {

	/**
	 * The numeric id and the String codigo are separate fields.
	 */
	private Long id;

	private String codigo;

	private String nome;
}
