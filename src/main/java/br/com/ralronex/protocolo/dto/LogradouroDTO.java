/*
 * Holds an id and a descricao, with Lombok accessors, equals, builder and both constructors.
 */
package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LogradouroDTO {

	private Long id;

	private String descricao;
}
