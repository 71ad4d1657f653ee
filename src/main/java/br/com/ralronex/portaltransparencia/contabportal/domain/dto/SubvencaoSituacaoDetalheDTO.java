/*
 * Immutable read model for one situation of a subvencao, built either field by field or by
 * flattening a ConvenioSituacaoPortalDTO from the atos client.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioSituacaoPortalDTO;

import java.time.LocalDate;

public record SubvencaoSituacaoDetalheDTO(
    Long sequencia,
	LocalDate data,
	String descricao,
	String mes,
	LocalDate dataPrevisao,
	LocalDate dataApresentacao,
	String tipoSituacao,
	LocalDate dataSituacao,
	LocalDate prazoAnalise,
	String analise
) {

	/**
	 * Both data and dataSituacao come from dto.dataSituacao(), and tipoSituacao keeps only its
	 * getDescricao() text, so a null tipoSituacao throws NullPointerException.
	 */
	public SubvencaoSituacaoDetalheDTO(ConvenioSituacaoPortalDTO dto) {
		this(
		    dto.sequencia(),
			dto.dataSituacao(),
			dto.descricao(),
			dto.mes(),
			dto.dataPrevisao(),
			dto.dataApresentacao(),
			dto.tipoSituacao().getDescricao(),
			dto.dataSituacao(),
			dto.prazoAnalise(),
			dto.analise());
	}
}
