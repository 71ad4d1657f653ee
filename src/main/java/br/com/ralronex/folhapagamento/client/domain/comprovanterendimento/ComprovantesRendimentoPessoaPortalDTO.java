package br.com.ralronex.folhapagamento.client.domain.comprovanterendimento;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The income statements (comprovantes de rendimentos) of a person, by calendar year and paying entity.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ComprovantesRendimentoPessoaPortalDTO {

	private String cpf;

	private String nome;

	@Builder.Default
	private List<ComprovanteRendimentoPortalDTO> comprovantes = new ArrayList<>();
}
