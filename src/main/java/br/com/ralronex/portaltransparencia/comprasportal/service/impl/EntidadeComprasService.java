/*
 * Looks up one entity registered in purchasing by id through EntidadeComprasRepository. It
 * implements no interface, so callers inject this class itself.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.EntidadeComprasDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.EntidadeComprasRepository;

/**
 * The entity (public body) as the purchasing system registers it.
 */
public class EntidadeComprasService {

    private final EntidadeComprasRepository entidadeComprasRepository;

    public EntidadeComprasService(EntidadeComprasRepository entidadeComprasRepository) {
        this.entidadeComprasRepository = entidadeComprasRepository;
    }

    public EntidadeComprasDTO findOne(Long id) {
        // Whatever the repository returns for an unknown id is returned as is.
        return entidadeComprasRepository.findOne(id);
    }
}
