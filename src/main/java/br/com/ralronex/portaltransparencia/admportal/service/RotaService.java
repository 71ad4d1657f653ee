/*
 * Reads Rota entries for the portal: the first two lookups find the entidade's active template for
 * the current calendar year through TemplateService and restrict routes to it, while getRotas
 * pages through routes filtered by description or by exact id.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.ReadOnlyService;
import br.com.ralronex.portaltransparencia.admportal.domain.Rota;
import br.com.ralronex.portaltransparencia.admportal.repository.RotaRepository;
import br.com.ralronex.portaltransparencia.admportal.resource.params.RotaParams;

import java.time.LocalDate;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Service da entidade Rota
 */
@Service
public class RotaService extends ReadOnlyService<Rota, Long> {

    @Autowired
    private final RotaRepository rotaRepository;

    @Autowired
    private final TemplateService templateService;

    public RotaService(RotaRepository rotaRepository, TemplateService templateService) {
        this.rotaRepository = rotaRepository;
        this.templateService = templateService;
    }

    /**
     * The template year comes from the server clock, so results change at the turn of the year.
     */
    public List<Rota> findRotasAcessiveisByTemplatePadraoDaEntidade(Long entidade) {
        final var template = this.templateService.findActiveTemplate(entidade, (long) LocalDate.now().getYear());
        return rotaRepository.findRotasAcessiveisByTemplatePadraoDaEntidade(template.getId());
    }

    /**
     * Same template resolution as above, with the route name passed to the repository as an extra
     * filter.
     */
    public List<Rota> findRotasAcessiveisByNome(Long entidade, String nome) {
        final var template = this.templateService.findActiveTemplate(entidade, (long) LocalDate.now().getYear());
        return rotaRepository.findRotasAcessiveisByNome(template.getId(), nome);
    }

    /**
     * A null params object or null descricao falls through to the description search with an empty
     * descricao.
     */
    public Page<Rota> getRotas(Pageable pageable, RotaParams rotaParams) {
        String descricao = "";
        if (rotaParams != null && rotaParams.getDescricao() != null) {
            // Descrição puramente numérica é tratada como id
            if (rotaParams.getDescricao().matches("[0-9]+")) {
                // A digit string too long for a long makes Long.valueOf throw
                // NumberFormatException.
                final Long id = Long.valueOf(rotaParams.getDescricao());
                return this.rotaRepository.findByIdOrderByIdAsc(id, pageable);
            }
            descricao = rotaParams.getDescricao();
        }

        return this.rotaRepository.findByDescricaoContainingIgnoreCaseOrderByIdAsc(descricao, pageable);
    }

}
