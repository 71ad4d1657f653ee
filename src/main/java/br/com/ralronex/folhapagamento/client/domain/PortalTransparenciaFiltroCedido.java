package br.com.ralronex.folhapagamento.client.domain;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the listing of employees lent to or from other bodies (cedidos).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaFiltroCedido {

	private Long entidade;

	private Long exercicio;

	private Long tipoMovimentacao;

	private Date dataAtual;

	private Boolean cedenteFinalizado;

	private String nome;
}
