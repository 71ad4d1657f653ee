/*
 * Reduced convenio with id, number and year, objective, value and celebration and validity dates,
 * without the entity, beneficiary or type objects that ConvenioPortalDTO nests.
 */
package br.com.ralronex.atos.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A convenio as the contabilidade service receives it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConvenioDTO {

	private Long id;

	private Long numero;

	private Long ano;

	private String objetivo;

	private BigDecimal valor;

	private LocalDate dataCelebracao;

	private LocalDate dataInicioVigencia;

	private LocalDate dataFimVigencia;
}
