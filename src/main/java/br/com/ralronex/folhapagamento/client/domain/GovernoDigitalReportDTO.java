/*
 * Lombok value holder naming one exportable report, keyed by a UUID rather than a number.
 */
package br.com.ralronex.folhapagamento.client.domain;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A report an employee can export.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GovernoDigitalReportDTO {

	private UUID id;

	private String nome;

	private String descricao;
}
