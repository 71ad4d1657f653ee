/*
 * Spring service that lists every natureza-procedimento/tipo-licitação entry by delegating
 * straight to its repository, with no filtering, paging or mapping of its own.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.NaturezaProcedimentoTipoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.NaturezaProcedimentoTipoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.service.NaturezaProcedimentoTipoLicitacaoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NaturezaProcedimentoTipoLicitacaoServiceImpl implements NaturezaProcedimentoTipoLicitacaoService {

    private final NaturezaProcedimentoTipoLicitacaoRepository repository;

    @Autowired
    public NaturezaProcedimentoTipoLicitacaoServiceImpl(NaturezaProcedimentoTipoLicitacaoRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<NaturezaProcedimentoTipoLicitacaoDTO> findAll() {
        // The list is returned exactly as the repository's findAll yields it, including its order
        // and an empty result.
        return repository.findAll();
    }
}
