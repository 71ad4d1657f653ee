/*
 * Lombok @Data gives this empenho record its getters, setters, equals, hashCode and toString. The
 * three amounts start at zero, so a fresh instance never holds null totals.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import static java.math.BigDecimal.ZERO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

@Data
public class ObraEmpenhoPortalDTO {

	private Long id;
	private Long numeroEmpenho;
	private Long exercicio;
	private Long codigoFonte;
	private String descricaoFonte;
	private LocalDate data;
	/**
	 * Starting at BigDecimal zero lets sums run without null checks, unless a setter later passes
	 * null.
	 */
	private BigDecimal valor = ZERO;
	private String nomeCredor;
	private BigDecimal valorAnulacoes = ZERO;
	private BigDecimal valorEstornoAnulacoes = ZERO;

}
