/*
 * Declares a text search over TipoOcorrenciaAdmDTO records that takes a Pageable but returns a
 * plain List, so no total count comes back.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.TipoOcorrenciaAdmDTO;

import java.util.List;

import org.springframework.data.domain.Pageable;

public interface TipoOcorrenciaRepository {

    List<TipoOcorrenciaAdmDTO> findAll(String search, Pageable pageable);
}
