/*
 * Lookup service for garage movement records that passes each call unchanged to
 * MovimentoGaragemRepository, adding no filtering or mapping of its own.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentoGaragemDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.MovimentoGaragemRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.MovimentoGaragemParams;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class MovimentoGaragemService {

    private final MovimentoGaragemRepository movimentoGaragemRepository;

    /**
     * Spring injects the repository through this only constructor, so the field can stay final.
     */
    public MovimentoGaragemService(MovimentoGaragemRepository movimentoGaragemRepository) {
        this.movimentoGaragemRepository = movimentoGaragemRepository;
    }

    /**
     * The Pageable goes straight to the repository, which applies paging and sorting.
     */
    public Page<MovimentoGaragemDTO> findMovimentosGaragem(MovimentoGaragemParams params, Pageable pageable) {
        return movimentoGaragemRepository.findMovimentosGaragem(params, pageable);
    }

    /**
     * The repository's Optional is returned as is, so callers must handle the empty case
     * themselves.
     */
    public Optional<MovimentoGaragemDTO> findMovimentoGaragem(MovimentoGaragemParams params) {
        return movimentoGaragemRepository.findMovimentoGaragem(params);
    }

}
