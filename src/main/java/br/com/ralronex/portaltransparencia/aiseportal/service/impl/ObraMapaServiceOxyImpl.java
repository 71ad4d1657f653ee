/*
 * Serves map data for construction works by passing the entity id and filter parameters straight
 * to ObrasMapaOxyRepository and returning its list unchanged; Lombok's generated constructor takes
 * that repository as its single argument.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraMapaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.impl.ObrasMapaOxyRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraMapaParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.ObraMapaService;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ObraMapaServiceOxyImpl implements ObraMapaService {

    private final ObrasMapaOxyRepository repository;

    @Override
    public List<ObraMapaDTO> findObrasMapa(final Long entidade, final FindObraMapaParams params) {
        return this.repository.findObrasMapa(entidade, params);
    }
}
