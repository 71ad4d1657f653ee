/*
 * Declares a paged lookup of leave records filtered by AfastamentoParams.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AfastamentoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AfastamentoParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AfastamentoRepository {

    /**
     * Returns one page of results, sized and sorted as the Pageable asks.
     */
    Page<AfastamentoDTO> findAfastamentos(AfastamentoParams afastamentoParams, Pageable pageable);
}
