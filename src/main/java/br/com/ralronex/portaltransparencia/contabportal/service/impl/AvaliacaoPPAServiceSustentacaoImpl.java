/*
 * Builds the multi-year plan (PPA) evaluation view in two steps. The repository first returns one
 * flat row per program for the given params. AvaliacaoPpaToTree then folds that list into the
 * single AvaliacaoPPADTO tree that the service returns.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPADTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPAProgramaDTO;
import br.com.ralronex.portaltransparencia.contabportal.mapper.AvaliacaoPpaToTree;
import br.com.ralronex.portaltransparencia.contabportal.repository.AvaliacaoPPARepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AvaliacaoPPAParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AvaliacaoPPAService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;

public class AvaliacaoPPAServiceSustentacaoImpl implements AvaliacaoPPAService {

    private final AvaliacaoPPARepository avaliacaoPPARepository;

    @Autowired
    public AvaliacaoPPAServiceSustentacaoImpl(AvaliacaoPPARepository avaliacaoPPARepository) {
        this.avaliacaoPPARepository = avaliacaoPPARepository;
    }

    /**
     * Results are cached in "avaliacao-ppa" with Spring's default key, which is the params object
     * itself. AvaliacaoPPAParams therefore needs a consistent equals/hashCode, and new data shows
     * only after eviction. No tenant key generator is set here.
     */
    @Override
    @Cacheable(value = "avaliacao-ppa")
    public AvaliacaoPPADTO findAvaliacoesPPA(AvaliacaoPPAParams params) {
        List<AvaliacaoPPAProgramaDTO> projetos = avaliacaoPPARepository.findAvaliacoesPPA(params);
        return new AvaliacaoPpaToTree().apply(projetos);
    }
}
