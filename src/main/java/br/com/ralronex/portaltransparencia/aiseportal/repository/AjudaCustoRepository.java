/*
 * Declares two paged lookups that share the AjudaCustoParams filter. findAjudasCusto returns
 * ServidorAjudaCustoDTO rows, and findAjudaCusto returns AjudaCustoDTO rows. In both, the Pageable
 * sets page number, page size and sort.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AjudaCustoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorAjudaCustoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AjudaCustoParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AjudaCustoRepository {
    Page<ServidorAjudaCustoDTO> findAjudasCusto(AjudaCustoParams params, Pageable pageable);

    Page<AjudaCustoDTO> findAjudaCusto(AjudaCustoParams params, Pageable pageable);
}
