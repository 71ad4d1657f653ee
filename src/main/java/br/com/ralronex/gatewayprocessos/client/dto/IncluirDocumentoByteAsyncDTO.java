package br.com.ralronex.gatewayprocessos.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A document (file bytes) to add to a SEI process in the background; nomeArvore is the name shown in the process tree.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IncluirDocumentoByteAsyncDTO {

	private Long idEntidade;

	private String unidadeSei;

	private String idSerieSEI;

	private String numeroProcesso;

	private String nomeArquivo;

	private String nomeArvore;

	private byte[] arquivo;
}
