package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A salary table (quadro salarial) of the entity.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class QuadroSalarialDTO {

	private Long id;

	private String descricao;

	private LocalDate vigencia;
}
