/*
 * Declares asynchronous mail sending for a process DTO. There are two methods: enviaeSicEmail and
 * one for the contact message. Each returns a Future holding the mail result.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;

import java.util.concurrent.Future;

public interface ProcessoMailService {

	Future<MailResultInfo> enviaeSicEmail(ProcessoDTO dto);

	Future<MailResultInfo> enviaContatoEmail(ProcessoDTO dto);
}
