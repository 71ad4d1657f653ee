package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file attached to a law or act.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LeiAtoArquivoDTO {

	private Long id;

	private ArquivoDTO arquivo;
}
