/*
 * Declares one lookup that returns a page of DiarioOficial records, filtered by a
 * DiarioOficialParams object and limited by a Pageable.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.repository;

import br.com.ralronex.portaltransparencia.legislacaoportal.domain.DiarioOficial;
import br.com.ralronex.portaltransparencia.legislacaoportal.domain.DiarioOficialParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DiarioOficialRepository {

    Page<DiarioOficial> findAllDiariosOficiais(DiarioOficialParams params, Pageable pageable);

}
