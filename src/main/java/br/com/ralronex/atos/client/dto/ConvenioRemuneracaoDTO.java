package br.com.ralronex.atos.client.dto;

import br.com.ralronex.atos.client.enums.TipoPeriodoRemuneracao;

import java.math.BigDecimal;

/**
 * A remuneration paid with the resources of a convenio: value per period unit, times periodo.
 */
public record ConvenioRemuneracaoDTO(
	Long id,
	String funcao,
	Long cargaHoraria,
	BigDecimal remuneracao,
	Long periodo,
	TipoPeriodoRemuneracao tipoPeriodo
) {
}
