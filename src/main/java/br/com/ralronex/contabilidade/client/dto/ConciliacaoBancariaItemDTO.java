/*
 * Holds one line of a bank reconciliation as a Lombok bean that can be filled through setters, the
 * all-field constructor or the generated builder.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ConciliacaoBancariaItemDTO {

	private Long id;
	private ConciliacaoBancariaDTO conciliacaoBancaria;
	private TipoOperacaoConciliacaoDTO tipoOperacaoConciliacao;
	private LocalDate dataLancamento;
	private TipoDocumentoFinanceiroDTO tipoDocumento;
	private String numeroDocumentoOrigem;
	private BigDecimal valor;
	private String descricao;
	/**
	 * A Boolean wrapper, so an unset item reads null rather than false.
	 */
	private Boolean conciliado;
	private EventoLancamentoContaDTO eventoLancamentoConta;


}
