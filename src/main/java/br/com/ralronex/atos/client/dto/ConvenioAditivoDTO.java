/*
 * Lombok bean for one aditivo: its number and year, type, termo, validity period, value and
 * counterpart value, and publication number, year and date.
 */
package br.com.ralronex.atos.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An amendment (aditivo) of a convenio.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConvenioAditivoDTO {

	private Long id;

	private Long numero;

	private Long ano;

	private TipoAditivoDTO tipo;

	private Long termo;

	private String descricao;

	private LocalDate inicioVigencia;

	private LocalDate fimVigencia;

	/**
	 * valor and valorContrapartida are kept apart; nothing here adds them together.
	 */
	private BigDecimal valor;

	private BigDecimal valorContrapartida;

	private Long numeroPublicacao;

	private Long anoPublicacao;

	private LocalDate dataPublicacao;
}
