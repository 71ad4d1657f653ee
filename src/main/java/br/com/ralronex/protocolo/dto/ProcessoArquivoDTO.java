/*
 * Lombok data holder for one attached file: its sequencia, its nome and the id of the stored file.
 */
package br.com.ralronex.protocolo.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file attached to a process.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProcessoArquivoDTO {

	private Long sequencia;

	private String nome;

	private Long idArquivo;
}
