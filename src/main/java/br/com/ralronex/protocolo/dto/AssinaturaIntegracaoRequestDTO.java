package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Request to open a signature process for a document of another system.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AssinaturaIntegracaoRequestDTO {

	private Long entidade;

	private String sistemaOrigem;

	private String referencia;

	private String descricao;

	private Long idArquivo;

	private String nomeArquivo;

	private String cpfCnpjSignatario;

	private String nomeSignatario;

	private String emailSignatario;
}
