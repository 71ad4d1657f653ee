package br.com.ralronex.atos.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An attachment of a convenio. file carries the bytes only when the attachment is downloaded.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConvenioAnexoDTO {

	private Long id;

	private String descricao;

	private String link;

	private LocalDate dataPublicacao;

	private ConvenioAnexoFileDTO file;
}
