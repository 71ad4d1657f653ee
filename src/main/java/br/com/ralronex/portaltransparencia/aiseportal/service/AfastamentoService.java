/*
 * Declares the single lookup for absences (afastamentos): filters in AfastamentoParams plus a
 * Spring Pageable yield one Page of AfastamentoDTO.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AfastamentoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AfastamentoParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AfastamentoService {

    Page<AfastamentoDTO> findAfastamentos(AfastamentoParams params, Pageable pageable);

}
