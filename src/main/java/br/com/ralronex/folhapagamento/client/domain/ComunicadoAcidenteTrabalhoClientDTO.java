/*
 * Lombok value holder for one CAT record, tied to its employee through funcionarioId and to the
 * entity through entidade.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A work accident report (CAT) of an employee.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ComunicadoAcidenteTrabalhoClientDTO {

	private Long id;

	private Long entidade;

	private Long funcionarioId;

	private String nome;

	/**
	 * Date only, with no time of day.
	 */
	private LocalDate dataAcidente;

	private String tipoAcidente;

	private String descricao;
}
