/*
 * Lombok value holder for one dependant: name, cpf, kinship as text and birth date.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A dependant of a person.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalDependenteDTO {

	private Long id;

	private String nome;

	private String cpf;

	private String parentesco;

	/**
	 * Date only, no time of day or zone.
	 */
	private LocalDate dataNascimento;
}
