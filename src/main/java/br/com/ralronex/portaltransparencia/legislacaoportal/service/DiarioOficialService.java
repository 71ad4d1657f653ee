/*
 * Spring service that passes the paged DiarioOficial lookup straight to the injected repository.
 * It adds no filtering, validation or transaction handling of its own, so results and exceptions
 * come back exactly as the repository produces them.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.service;

import br.com.ralronex.portaltransparencia.legislacaoportal.domain.DiarioOficial;
import br.com.ralronex.portaltransparencia.legislacaoportal.domain.DiarioOficialParams;
import br.com.ralronex.portaltransparencia.legislacaoportal.repository.DiarioOficialRepository;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class DiarioOficialService {

    private final DiarioOficialRepository repository;

    /**
     * Constructor injection keeps the field final; Spring supplies the bean that implements the
     * interface.
     */
    public DiarioOficialService(DiarioOficialRepository repository) {
        this.repository = repository;
    }

    public Page<DiarioOficial> findAllDiariosOficiais(DiarioOficialParams params, Pageable pageable) {
        return repository.findAllDiariosOficiais(params, pageable);
    }

}
