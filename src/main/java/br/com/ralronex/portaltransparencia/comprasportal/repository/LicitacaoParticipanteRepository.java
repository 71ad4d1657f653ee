/*
 * Declares the queries about tender participants that an implementation must supply. All three
 * share one parameter type and return DTOs rather than entities.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.ParticipanteLicitacoesDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.LicitacoesParticipanteParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface LicitacaoParticipanteRepository {

    /**
     * Returns only the slice that pageable selects, together with the paging data that Page
     * carries.
     */
    Page<LicitacaoParticipanteDTO> findParticipantes(final LicitacoesParticipanteParams params, Pageable pageable);

    /**
     * Uses the same parameters as the list query but yields one participant DTO.
     */
    LicitacaoParticipanteDTO findParticipante(final LicitacoesParticipanteParams params);

    /**
     * Returns the tenders linked to a participant as ParticipanteLicitacoesDTO.
     */
    List<ParticipanteLicitacoesDTO> findLicitacoesParticipante(final LicitacoesParticipanteParams params);
}
