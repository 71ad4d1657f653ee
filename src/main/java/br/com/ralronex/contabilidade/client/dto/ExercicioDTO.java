package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.unico.client.domain.EntidadeDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Fiscal year of one entity: exercicio is the year, entidade its owner (the entity of the registry service).
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ExercicioDTO {

    private Long id;
    private Long exercicio;
    private EntidadeDTO entidade;
}
