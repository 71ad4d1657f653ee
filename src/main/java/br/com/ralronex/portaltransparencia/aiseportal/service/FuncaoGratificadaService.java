/*
 * Contract for a paged query that takes a FuncaoGratificadaParams filter together with the
 * Pageable page, size and sort, and returns one Page of FuncaoGratificadaDTO.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.FuncaoGratificadaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FuncaoGratificadaParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface FuncaoGratificadaService {

    Page<FuncaoGratificadaDTO> loadFuncoesGratificadas(FuncaoGratificadaParams params, Pageable pageable);
}
