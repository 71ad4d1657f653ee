package br.com.ralronex.diariooficial.dto;

import java.time.LocalDateTime;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An edition published in the official gazette. id is the key the download and text-to-speech calls take.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PublicationDTO {

	private UUID id;

	private Long entidade;

	private Long numeroEdicao;

	private Long anoEdicao;

	private String titulo;

	private String descricao;

	private String tipo;

	private LocalDateTime dataPublicacao;

	private String nomeArquivo;

	private Boolean extra;
}
