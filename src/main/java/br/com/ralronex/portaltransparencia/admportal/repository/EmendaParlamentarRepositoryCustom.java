/*
 * Fragment interface for a paged EmendaParlamentar search driven by a params object; Spring Data
 * does not derive its query from the method name.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.resource.params.EmendaParlamentarParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface EmendaParlamentarRepositoryCustom {
    Page<EmendaParlamentar> findByParams(EmendaParlamentarParams params, Pageable pageable);
}
