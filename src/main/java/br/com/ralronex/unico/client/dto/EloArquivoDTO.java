package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file of the unico registry with its content, as the rest/arquivos endpoints take and return it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EloArquivoDTO {

	private Long id;

	private String nome;

	private String mimeType;

	private String extensao;

	private LocalDate dataCriacao;

	private byte[] conteudo;
}
