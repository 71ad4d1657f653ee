/*
 * District reference nested in a requester's address, holding only its id and description.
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
public class BairroDTO {

	private Long id;

	private String descricao;
}
