/*
 * Revenue classification as the classifications endpoint returns it: a numeric code and its
 * description.
 */
package br.com.ralronex.tributos.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ClassificacaoReceitaResponseDTO {

	private Long codigo;

	private String descricao;
}
