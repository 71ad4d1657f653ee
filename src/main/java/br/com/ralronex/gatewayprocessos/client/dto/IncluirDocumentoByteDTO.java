package br.com.ralronex.gatewayprocessos.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A document (file bytes) to add to a SEI process, added before the call returns.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IncluirDocumentoByteDTO {

	private Long idEntidade;

	private String unidadeSei;

	private String idSerieSEI;

	private String numeroProcesso;

	private String nomeArquivo;

	private byte[] arquivo;
}
