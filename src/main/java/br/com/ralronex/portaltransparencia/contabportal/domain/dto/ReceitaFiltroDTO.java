/*
 * Pairs a receita string with its descricao; Lombok adds accessors, toString, and an empty or
 * two-argument constructor; equality stays identity-based.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ReceitaFiltroDTO {
	private String receita;
	private String descricao;
}
