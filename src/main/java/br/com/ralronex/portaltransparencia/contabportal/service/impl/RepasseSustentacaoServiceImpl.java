/*
 * Implements RepasseService by forwarding each call, with its arguments untouched, to the matching
 * RepasseRepository method and returning that result directly. The repository is the only state
 * and is set once through the constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseMesDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseRecebidoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.RepasseRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindRepasseParams;
import br.com.ralronex.portaltransparencia.contabportal.service.RepasseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Repository-backed RepasseService. Every method delegates unchanged to RepasseRepository, so date
 * defaults, tipo filtering and paging are handled there.
 */
public class RepasseSustentacaoServiceImpl implements RepasseService {

    /**
     * Final, so the instance always delegates to the same repository for its whole life.
     */
    private final RepasseRepository repository;

    /**
     * Constructor injection stores the repository without a null check, so a null argument only
     * fails at the first find call, with NullPointerException.
     */
    @Autowired
    public RepasseSustentacaoServiceImpl(RepasseRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<RepasseDTO> findRepasses(FindRepasseParams params) {
        return this.repository.findRepasses(params);
    }

    @Override
    public List<RepasseMesDTO> findRepassesEnviadosMes(FindRepasseParams params) {
        return this.repository.findRepassesEnviadosMes(params);
    }

    @Override
    public List<RepasseMesDTO> findRepassesRecebidosMes(FindRepasseParams params) {
        return this.repository.findRepassesRecebidosMes(params);
    }

    @Override
    public Page<RepasseRecebidoDTO> findRepassesRecebidos(FindRepasseParams params, Pageable pageable) {
        // The pageable is passed straight to the repository, which is responsible for slicing and
        // the total count.
        return this.repository.findRepassesRecebidos(params, pageable);
    }

    /**
     * Unlike RepasseOxyServiceImpl, which builds one entry from the accounting revision log, this
     * leaves the content and size of the list to the repository.
     */
    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindRepasseParams params) {
        return this.repository.findUltimaAtualizacao(params);
    }
}
