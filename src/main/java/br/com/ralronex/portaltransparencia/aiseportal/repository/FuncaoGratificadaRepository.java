/*
 * Declares one paged query that returns FuncaoGratificadaDTO rows. It is filtered by
 * FuncaoGratificadaParams, and the Pageable controls page number, page size and sort order.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.FuncaoGratificadaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FuncaoGratificadaParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface FuncaoGratificadaRepository {
    Page<FuncaoGratificadaDTO> loadFuncoesGratificadas(FuncaoGratificadaParams params, Pageable pageable);
}
