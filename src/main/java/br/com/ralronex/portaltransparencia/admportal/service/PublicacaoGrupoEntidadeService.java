/*
 * Manages the links between an entity and a publication group, whose composite key holds both.
 * Before a link is saved, it checks that the entity has no other link with the same group
 * description. It then swaps the incoming group for a shared one found or created by description,
 * and copies mostraWeb and filtrarPorExercicio onto it. A delete is refused while publications
 * still exist in the subgroups of that group. saveAll persists groups and links directly.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.exception.EloValidationException;
import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.admportal.repository.PublicacaoRepository;
import br.com.ralronex.portaltransparencia.admportal.repository.PublicacaoSubGrupoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidadePK;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupo;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoGrupoEntidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoGrupoRepository;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class PublicacaoGrupoEntidadeService extends CrudService<PublicacaoGrupoEntidade, PublicacaoGrupoEntidadePK> {

    private final PublicacaoGrupoEntidadeRepository repository;
    private final PublicacaoRepository publicacaoRepository;
    private final PublicacaoSubGrupoRepository pubSubGrupoRepository;
    private final PublicacaoGrupoService grupoService;
    private final PublicacaoGrupoRepository grupoRepository;

    @Override
    protected void beforeSave(PublicacaoGrupoEntidade entity, Authentication authentication) {
        PublicacaoGrupo grupo = entity.getId().getGrupo();

        // A group that already has an id is checked for duplicates only when its stored
        // description differs from the incoming one. An unknown id skips the check entirely.
        if (Objects.nonNull(grupo.getId())) {
            grupoService.findById(grupo.getId()).ifPresent(publicacaoGrupo -> {
                if (!publicacaoGrupo.getDescricao().equals(grupo.getDescricao())) {
                    validateVinculoDescricaoExists(entity);
                }
            });
        } else {
            validateVinculoDescricaoExists(entity);
        }

        // The link ends up on the lowest-id group with this description. For example, renaming
        // group 5 to a description already held by group 8 repoints the link to group 8.
        PublicacaoGrupo grupoAtualizado = grupoService.findByDescricaoOrCreate(entity.getId().getGrupo());

        // The group is shared by description, so these flags change it for every link that points
        // to it.
        Optional.ofNullable(entity.getMostraWeb()).ifPresent(grupoAtualizado::setMostraWeb);
        Optional.ofNullable(entity.getId())
            .map(PublicacaoGrupoEntidadePK::getGrupo)
            .map(PublicacaoGrupo::getFiltrarPorExercicio)
            .ifPresent(grupoAtualizado::setFiltrarPorExercicio);

        // The key must hold the managed group, not the incoming copy, or the save would reference
        // the wrong row.
        Optional.ofNullable(entity.getId())
            .ifPresent(id -> id.setGrupo(grupoAtualizado));

        super.beforeSave(entity, authentication);
    }

    private void validateVinculoDescricaoExists(PublicacaoGrupoEntidade entity) {
        PublicacaoGrupo grupo = entity.getId().getGrupo();

        // Any existing link for this entity id and description aborts the save with
        // IllegalArgumentException.
        repository.findByIdEntidadeIdAndIdGrupoDescricao(entity.getId().getEntidade().getId(), grupo.getDescricao())
            .ifPresent(found -> {
                throw new IllegalArgumentException(String.format("O Grupo [%s] já existe para a Entidade [%s].",
                    found.getId().getGrupo().getDescricao(),
                    entity.getId().getEntidade().getId()));
            });
    }

    @Override
    protected void beforeDelete(PublicacaoGrupoEntidade entity, Authentication authentication) {
        // Gathers the ids of the subgroups whose grupo relatorio is this group, then asks whether
        // any publication refers to one of them.
        if (publicacaoRepository.existsByGrupoIdIn(
            pubSubGrupoRepository.findByIdGrupoRelatorio(
                    entity.getId().getGrupo().getId())
                .stream()
                .map(PublicacaoSubGrupo::getId)
                .collect(Collectors.toList()))) {
            throw new EloValidationException("Existem publicações para o Grupo em questão.");
        }
    }

    public void saveAll(List<PublicacaoGrupoEntidade> publicacaoGrupoEntidadeList) {

        List<PublicacaoGrupo> publicacaoGrupos = publicacaoGrupoEntidadeList.stream()
                .map(grupo -> grupo.getId().getGrupo()).toList();

        // Groups are saved before the links that reference them. beforeSave is not called here, so
        // no duplicate check or description lookup takes place.
        grupoRepository.saveAll(publicacaoGrupos);
        repository.saveAll(publicacaoGrupoEntidadeList);
    }

}
