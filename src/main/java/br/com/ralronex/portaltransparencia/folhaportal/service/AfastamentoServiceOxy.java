/*
 * Implements AfastamentoService with no data source, so every query yields an empty page and
 * callers of this implementation always see zero afastamentos.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AfastamentoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AfastamentoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.AfastamentoService;

import java.util.ArrayList;

import lombok.NoArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@NoArgsConstructor
public class AfastamentoServiceOxy implements AfastamentoService {

    @Override
    public Page<AfastamentoDTO> findAfastamentos(AfastamentoParams params, Pageable pageable) {
        // Both params and pageable are ignored, so the returned page is unpaged and does not echo
        // the requested page number or size.
        return new PageImpl<>(new ArrayList<>());
    }

}
