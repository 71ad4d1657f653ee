/*
 * Provides CRUD for publication groups, plus a lookup-or-create by description that
 * PublicacaoGrupoEntidadeService uses to share groups.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoGrupoRepository;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class PublicacaoGrupoService extends CrudService<PublicacaoGrupo, Long> {

    private PublicacaoGrupoRepository repository;

    /**
     * On a match, the lowest-id group is returned and the passed entity's own id and flags are
     * ignored. Only when no group has this description is the passed entity saved.
     */
    public PublicacaoGrupo findByDescricaoOrCreate(PublicacaoGrupo entity) {
        return repository.findFirstByDescricaoOrderById(entity.getDescricao())
            .orElseGet(() -> repository.save(entity));
    }

}
