/*
 * Lists occurrence kinds that match a search string by calling TipoOcorrenciaRepository with an
 * unpaged Pageable.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoOcorrenciaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.TipoOcorrenciaRepository;
import br.com.ralronex.portaltransparencia.comprasportal.service.TipoOcorrenciaService;

import java.util.List;

import org.springframework.data.domain.Pageable;

public class TipoOcorrenciaServiceImpl implements TipoOcorrenciaService {

    private final TipoOcorrenciaRepository tipoOcorrenciaRepository;

    public TipoOcorrenciaServiceImpl(TipoOcorrenciaRepository tipoOcorrenciaRepository) {
        this.tipoOcorrenciaRepository = tipoOcorrenciaRepository;
    }

    /**
     * Every matching kind, unpaged.
     */
    @Override
    public List<TipoOcorrenciaAdmDTO> findAll(String search) {
        // Pageable.unpaged() carries no page number, size or sort, so the repository returns all
        // matches in one list. The search string is passed as given, and the repository decides
        // how a null or blank search matches.
        return tipoOcorrenciaRepository.findAll(search, Pageable.unpaged());
    }
}
