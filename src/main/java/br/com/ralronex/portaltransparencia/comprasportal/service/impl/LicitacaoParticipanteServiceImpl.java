/*
 * Builds one view of a bidding participant from LicitacaoParticipanteRepository in two reads. The
 * first loads the participant record, and the second loads the list of biddings it took part in,
 * which is then attached to that record.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoParticipanteRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.LicitacoesParticipanteParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoParticipanteService;

/**
 * Participants of the entity's biddings, read from the purchasing database.
 */
public class LicitacaoParticipanteServiceImpl implements LicitacaoParticipanteService {

    private final LicitacaoParticipanteRepository participanteRepository;

    public LicitacaoParticipanteServiceImpl(LicitacaoParticipanteRepository participanteRepository) {
        this.participanteRepository = participanteRepository;
    }

    /**
     * The participant with the biddings of the exercise it took part in.
     */
    @Override
    public LicitacaoParticipanteDTO findParticipante(LicitacoesParticipanteParams params) {
        // Both reads use the same params. The biddings are set after the participant is loaded
        // because the list is stored on that object.
        LicitacaoParticipanteDTO participante = participanteRepository.findParticipante(params);
        participante.setLicitacoes(participanteRepository.findLicitacoesParticipante(params));
        return participante;
    }
}
