/*
 * Declares saving a process from SalvaProcessoParams and mailing notices about a ProcessoDTO. It
 * also declares loading lookup lists (schooling, subjects by entity and name, and situations by
 * entity and exercise) and a paged search.
 */
package br.com.ralronex.portaltransparencia.protocportal.service;

import br.com.ralronex.core.common.dto.MailResultInfo;
import br.com.ralronex.portaltransparencia.protocportal.domain.Escolaridade;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SituacaoDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.params.SalvaProcessoParams;
import br.com.ralronex.protocolo.dto.AssuntoDTO;

import java.util.List;
import java.util.concurrent.Future;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProcessoService {
    ProcessoDTO salvaProcesso(SalvaProcessoParams params);

    /**
     * Both mail methods return a Future, so the caller can wait for the MailResultInfo or carry on
     * without blocking.
     */
    Future<MailResultInfo> enviaeSicEmail(ProcessoDTO processo);

    Future<MailResultInfo> enviaContatoEmail(ProcessoDTO processo);

    List<Escolaridade> loadEscolaridades();

    List<AssuntoDTO> loadAssuntos(Long entidade, String nome);

    List<SituacaoDTO> loadSituacoes(Long entidade, Long exercicio);

    Page<ProcessoDTO> findAll(ConsultaProcessoParams params, Pageable pageable);
}
