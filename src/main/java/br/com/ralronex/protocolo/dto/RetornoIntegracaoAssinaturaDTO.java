package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The signature process opened for a request, or why it could not be.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RetornoIntegracaoAssinaturaDTO {

	private String referencia;

	private Long idProcesso;

	private Long numero;

	private Long ano;

	private Boolean sucesso;

	private String mensagem;
}
