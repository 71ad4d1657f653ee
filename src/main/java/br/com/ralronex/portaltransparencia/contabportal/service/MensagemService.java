/*
 * Declares asynchronous sending of a message DTO to one recipient for a given entity, returning a
 * Future that carries the mail result.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MensagemDTO;

import java.util.concurrent.Future;

public interface MensagemService {

    Future<MailResultInfo> enviarMensagem(MensagemDTO mensagemDTO, String destinatario, Long entidade);
}
