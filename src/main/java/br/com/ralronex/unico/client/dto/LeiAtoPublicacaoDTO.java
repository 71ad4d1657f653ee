package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A publication of a law or act: where and when it was published, and the published file.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LeiAtoPublicacaoDTO {

	private Long id;

	private VeiculoPublicacaoDTO veiculoPublicacao;

	private LocalDate dataPublicacao;

	private String pagina;

	private Long numeroEdicao;

	private Long anoEdicao;

	private ArquivoDTO arquivo;
}
