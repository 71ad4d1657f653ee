package br.com.ralronex.atos.client.dto;

import br.com.ralronex.atos.client.enums.TipoOperacaoConvenio;

import java.time.LocalDate;

/**
 * A situation (step) of a convenio, with its accountability dates.
 */
public record ConvenioSituacaoPortalDTO(
	Long sequencia,
	LocalDate dataSituacao,
	String descricao,
	String mes,
	LocalDate dataPrevisao,
	LocalDate dataApresentacao,
	TipoOperacaoConvenio tipoSituacao,
	LocalDate prazoAnalise,
	String analise
) {
}
