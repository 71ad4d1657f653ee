/*
 * Lombok value holder for one payroll amount bound for accounting, with its event, lotação, fonte
 * de recurso and despesa.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A payroll amount waiting for the accounting integration (one ficha financeira / event).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IntegracaoContabilDTO {

	/**
	 * fichaFinanceiraId and fichaEventoId are UUIDs while pagamentoId is a Long.
	 */
	private UUID fichaFinanceiraId;

	private UUID fichaEventoId;

	private Long pagamentoId;

	private Long evento;

	private String descricaoEvento;

	private Long lotacao;

	private Long fonteRecurso;

	private String despesa;

	private BigDecimal valor;
}
