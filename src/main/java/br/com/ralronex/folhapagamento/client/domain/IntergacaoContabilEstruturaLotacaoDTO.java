package br.com.ralronex.folhapagamento.client.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A workplace (lotação) of the payroll structure with its accounting codes.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IntergacaoContabilEstruturaLotacaoDTO {

	private Long id;

	private String codigo;

	private String descricao;

	private String orgao;

	private String unidade;

	private LocalDate dataEstrutura;
}
