/*
 * Thin service over PatrimonioAlienacaoRepository for asset disposals. It filters them by type or
 * lists them through the repository's findAllComBens query. Both calls return the repository
 * result unchanged, with no extra filtering or ordering here.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioAlienacaoRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatrimonioAlienacaoService {

    private final PatrimonioAlienacaoRepository patrimonioAlienacaoRepository;

    /**
     * Spring supplies the repository through this constructor, and the field is final, so the
     * service cannot exist without it.
     */
    @Autowired
    public PatrimonioAlienacaoService(final PatrimonioAlienacaoRepository patrimonioAlienacaoRepository) {
        this.patrimonioAlienacaoRepository = patrimonioAlienacaoRepository;
    }

    public List<PatrimonioAlienacao> findByTipo(final String tipo) {
        return patrimonioAlienacaoRepository.findByTipo(tipo);
    }

    public List<PatrimonioAlienacao> findAllComBens() {
        return patrimonioAlienacaoRepository.findAllComBens();
    }
}
