package br.com.ralronex.unico.client.dto;

import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.unico.client.domain.TipoArquivoEnum;

import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file kept by the unico file storage: its metadata and where it is stored.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ArquivoDTO {

	private Long id;

	private String nome;

	private TipoArquivoEnum tipo;

	private Modulo modulo;

	private String filePath;

	private String fullPath;

	private String fullPathOriginal;

	private String mimeType;

	private LocalDate dataCriacao;

	private UUID usuario;
}
