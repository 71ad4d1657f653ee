/*
 * Flat Lombok data holder: the person, the occurrence type and the attached file appear as plain
 * id and text fields rather than nested DTOs, so one object fills one listing row.
 */
package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An occurrence (sanction, suspension) recorded against a person, flattened for listing.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PessoaOcorrenciaDTO {

	private Long id;

	private Long pessoaId;

	private String tipoPessoa;

	private String nome;

	private String nomeFantasia;

	private String cnpjCpf;

	/**
	 * tipoId and tipoDescricao carry the id and descricao of a TipoOcorrenciaDTO.
	 */
	private Long tipoId;

	private String tipoDescricao;

	private LocalDate dataIniSuspensao;

	private LocalDate dataFimSuspensao;

	private LocalDate dataPublicacao;

	private String processoAdministrativo;

	private String observacao;

	private Long arquivoId;

	private String arquivoNome;
}
