package br.com.ralronex.atos.client.dto;

import br.com.ralronex.contabilidade.client.dto.PessoaDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The beneficiary of a convenio and its registry person.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BeneficiarioDTO {

	private Long id;

	private PessoaDTO pessoa;
}
