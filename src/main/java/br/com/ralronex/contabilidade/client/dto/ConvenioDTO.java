/*
 * Mutable Lombok holder for a convenio's id, number, year, exercise and sit flag, buildable
 * through the builder or the constructors.
 */
package br.com.ralronex.contabilidade.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ConvenioDTO {

	private Long id;
	private Long numero;
	private Long ano;
	private ExercicioDTO exercicio;
	/**
	 * Wrapper type, so it stays null unless set.
	 */
	private Boolean sit;

}
