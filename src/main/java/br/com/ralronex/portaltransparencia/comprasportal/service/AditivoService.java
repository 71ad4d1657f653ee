/*
 * Declares the amendment reads, and AditivoServiceImpl implements them. The amendments of a
 * contract are selected by FindContratoParams, while one amendment and its files use
 * FindAditivoParams.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.AditivoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AditivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAditivoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;

import java.util.List;

public interface AditivoService {

    /**
     * Filtered by contract params, so one call returns every amendment the repository finds for
     * the matching contract.
     */
    List<AditivoDTO> findAditivos(FindContratoParams params);

    AditivoDTO findAditivo(FindAditivoParams params);

    /**
     * Files of one amendment that are not confidential.
     */
    List<AditivoArquivo> findArquivos(FindAditivoParams params);
}
