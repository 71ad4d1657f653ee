/*
 * Implements ObraMapaService so that every map query fails: findObrasMapa ignores its arguments
 * and throws the unchecked NotImplementedException from commons-lang3, whose message states the
 * works map is not available for the STC environment.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraMapaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraMapaParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.ObraMapaService;

import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

public class ObraMapaServiceStcImpl implements ObraMapaService {

    @Override
    public List<ObraMapaDTO> findObrasMapa(final Long entidade, final FindObraMapaParams params) {
        throw new NotImplementedException("Mapa de Obras não implementado para o ambiente STC");
    }
}
