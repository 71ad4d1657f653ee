package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoOcorrenciaAdmDTO;

import java.util.List;

public interface TipoOcorrenciaService {

    /**
     * Kinds of occurrence whose description contains search; all of them when search is empty.
     */
    List<TipoOcorrenciaAdmDTO> findAll(String search);
}
