package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An employment (funcionário) of a person, as the digital government services list it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalFuncionarioDTO {

	private Long id;

	private Long entidade;

	private String nomeEntidade;

	private Long matricula;

	private String nome;

	private String cpf;

	private String cargo;

	private String lotacao;

	private String situacao;

	private LocalDate dataAdmissao;
}
