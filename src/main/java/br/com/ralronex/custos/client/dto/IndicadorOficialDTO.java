/*
 * Carries one indicador oficial as id, codigo and descricao; Lombok generates accessors and
 * constructors.
 */
package br.com.ralronex.custos.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IndicadorOficialDTO {

	private Long id;

	private String codigo;

	private String descricao;
}
