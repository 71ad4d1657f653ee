/*
 * Lombok value holder for a matriz salarial, as findAllMatrizSalarial returns it: id and nome.
 */
package br.com.ralronex.folhapagamento.client.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A salary matrix of the entity.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MatrizSalarialDTO {

	private Long id;

	private String nome;
}
