/*
 * Declares the lookup contract for AcordoSemRecurso records: a paged search driven by
 * AcordoSemRecursoParams and a single fetch by its Long id.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AcordoSemRecursoParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AcordoSemRecursoService {

	Page<AcordoSemRecurso> findByParams(AcordoSemRecursoParams params, Pageable pageable);
	
	AcordoSemRecurso getById(Long id);
	
}
