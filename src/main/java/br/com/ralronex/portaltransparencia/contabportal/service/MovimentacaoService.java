/*
 * Loads movements for a search only after checking its required fields. findMovimentacoes
 * validates first, and the repository is not queried when the entity, exercise or cost center is
 * missing. All missing fields are reported together in one EloValidationException.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.exception.EloValidationException;
import br.com.ralronex.core.validation.EloViolation;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.MovimentacaoRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.PesquisaMovimentacaoParams;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MovimentacaoService {

    private final MovimentacaoRepository movimentacaoRepository;

    public MovimentacaoService(final MovimentacaoRepository movimentacaoRepository) {
        this.movimentacaoRepository = movimentacaoRepository;
    }

    public List<MovimentacaoDTO> findMovimentacoes(final PesquisaMovimentacaoParams params) {
        this.validarParametros(params);
        return movimentacaoRepository.findMovimentacoes(params);
    }

    /**
     * Raises a single exception holding every collected violation, so a request missing two fields
     * reports both at once rather than one per attempt.
     */
    private void validarParametros(final PesquisaMovimentacaoParams params) {
        List<EloViolation> violations = this.validarParametrosPesquisaMovimentacao(params);

        if (!violations.isEmpty()) {
            throw new EloValidationException("Campos não informados.", violations);
        }
    }

    /**
     * This method is protected, so a subclass can change the rules. It returns an empty list when
     * the entity, exercise and cost center are all set. Otherwise it adds one violation per
     * missing field, up to three.
     */
    protected List<EloViolation> validarParametrosPesquisaMovimentacao(final PesquisaMovimentacaoParams params) {
        List<EloViolation> violations = Lists.newArrayList();

        if (params.getEntidade() == null) {
            violations.add(new EloViolation("A Entidade não foi informada"));
        }

        if (params.getExercicio() == null) {
            violations.add(new EloViolation("A Exercicio não foi informado"));
        }

        if (params.getCentroCusto() == null) {
            violations.add(new EloViolation("O Centro de Custo não foi informado"));
        }

        return violations;
    }
}
