/*
 * Declares public lookups of e-SIC processes: a single process by ConsultaProcessoParams, a page
 * of processes by type, and the process types available for an entity and exercise.
 */
package br.com.ralronex.portaltransparencia.protocportal.service;

import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoEsicParams;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoParams;
import br.com.ralronex.protocolo.dto.TipoProcessoDTO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProcessoConsultaEsicService {
    ProcessoDTO consultaProcesso(ConsultaProcessoParams params);

    /**
     * The size and position of the returned page follow the given Pageable.
     */
    Page<ProcessoDTO> findProcessoByTipo(ConsultaProcessoEsicParams params, Pageable pageable);

    List<TipoProcessoDTO> findTipoProcesso(Long entidade, Long exercicio);
}
