/*
 * Thin service over AcordoSemRecursoRepositoryImpl. Both methods forward their arguments unchanged
 * and return the repository's result as is. Filtering, paging and the handling of unknown ids all
 * happen in the repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.AcordoSemRecurso;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.AcordoSemRecursoRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AcordoSemRecursoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AcordoSemRecursoService;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Agreements without financial resources read from the accounting database through
 * AcordoSemRecursoRepositoryImpl.
 */
@RequiredArgsConstructor
public class AcordoSemRecursoServiceImpl implements AcordoSemRecursoService {

    private final AcordoSemRecursoRepositoryImpl repository;

    @Override
    public Page<AcordoSemRecurso> findByParams(AcordoSemRecursoParams params, Pageable pageable) {
        // Params and pageable pass through unchanged, so page size and sort come from the caller.
        return repository.findByParams(params, pageable);
    }

    @Override
    public AcordoSemRecurso getById(Long id) {
        // Returns the entity directly rather than an Optional, so the result for an unknown id is
        // whatever repository.findById returns.
        return repository.findById(id);
    }
}
