package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.LicitacaoParticipanteDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.LicitacoesParticipanteParams;

public interface LicitacaoParticipanteService {

    /**
     * One participant of the entity's biddings, with the biddings it took part in.
     */
    LicitacaoParticipanteDTO findParticipante(LicitacoesParticipanteParams params);
}
