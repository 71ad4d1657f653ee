/*
 * Serves paged funções gratificadas by passing the caller's filter params and Pageable unchanged
 * to FuncaoGratificadaRepository and returning the page it builds. Apart from the injected
 * repository the service holds no state, so filtering, sorting and page size are all decided by
 * the repository query.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.FuncaoGratificadaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.FuncaoGratificadaRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FuncaoGratificadaParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.FuncaoGratificadaService;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Funções gratificadas come only from the Aise database, in every mode; the repository resolves the
 * Aise entity code.
 */
@Service
public class FuncaoGratificadaServiceImpl implements FuncaoGratificadaService {

    private final FuncaoGratificadaRepository funcaoGratificadaRepository;

    public FuncaoGratificadaServiceImpl(FuncaoGratificadaRepository funcaoGratificadaRepository) {
        this.funcaoGratificadaRepository = funcaoGratificadaRepository;
    }

    @Override
    public Page<FuncaoGratificadaDTO> loadFuncoesGratificadas(FuncaoGratificadaParams params, Pageable pageable) {
        // Nothing is checked or mapped here: a null params or pageable reaches the repository as
        // it is, and its page comes back untouched.
        return funcaoGratificadaRepository.loadFuncoesGratificadas(params, pageable);
    }
}
