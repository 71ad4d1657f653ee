/*
 * Declares a single lookup that returns ObraMapaDTO entries for one entity id, narrowed by
 * FindObraMapaParams.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraMapaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraMapaParams;

import java.util.List;

public interface ObraMapaService {

    List<ObraMapaDTO> findObrasMapa(Long idEntidade, FindObraMapaParams params);

}
