/*
 * Extra-budgetary note queries, each delegated unchanged to NotaExtraorcamentariaRepository. All
 * three methods take the same NotaExtraorcamentariaParams filter: one gives a paged listing, one a
 * single note's header, and one that note's item lines. Each uses a separate repository call.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.NotaExtraorcamentariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.NotaExtraorcamentariaItemDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.NotaExtraorcamentariaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.NotaExtraorcamentariaParams;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class NotaExtraorcamentariaService {

    private final NotaExtraorcamentariaRepository repository;

    @Autowired
    public NotaExtraorcamentariaService(NotaExtraorcamentariaRepository repository) {
        this.repository = repository;
    }

    public Page<NotaExtraorcamentariaDTO> findNotasExtraorcamentarias(NotaExtraorcamentariaParams params, Pageable pageable) {
        return repository.findNotasExtraorcamentarias(params, pageable);
    }

    /**
     * Unlike the Optional used elsewhere, this returns the repository's DTO directly, so whatever
     * the repository yields on no match reaches the caller.
     */
    public NotaExtraorcamentariaDTO findNotaExtraorcamentaria(NotaExtraorcamentariaParams params) {
        return repository.findNotaExtraorcamentaria(params);
    }

    /**
     * The item lines come back as a full list with no paging, separate from the header query.
     */
    public List<NotaExtraorcamentariaItemDTO> findNotaExtraorcamentariaItens(NotaExtraorcamentariaParams params) {
        return repository.findNotaExtraorcamentariaItens(params);
    }
}
