/*
 * Lombok data holder referenced by LeiAtoDTO's tipoLeiDocumento field; same shape as the escopo
 * and natureza types.
 */
package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TipoLeiDocumentoDTO {

	private Long id;

	private String codigo;

	private String descricao;
}
