/*
 * Declares the lookups for AcordoSemRecurso records: a filtered, paged search driven by
 * AcordoSemRecursoParams, and a fetch of one record by its numeric id.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AcordoSemRecursoParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AcordoSemRecursoRepository {

	Page<AcordoSemRecurso> findByParams(AcordoSemRecursoParams params, Pageable pageable);

	AcordoSemRecurso findById(Long id);
}
