/*
 * Backs the CRUD operations on a subgroup's per-entity, per-exercise record through the base
 * service's hooks. On insert, the subgroup is resolved by description and report group, reusing a
 * stored row or saving a new one. On save, a new or renamed subgroup is rejected if its
 * description already exists for the same group, entity and exercise, and the update time is
 * stamped. Deletion is refused while publications still reference the record.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.exception.EloValidationException;
import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.admportal.repository.PublicacaoRepository;
import br.com.ralronex.portaltransparencia.admportal.repository.PublicacaoSubGrupoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupo;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupoExercicio;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoSubGrupoExercicioRepository;

import java.time.LocalDateTime;
import java.util.Objects;

import lombok.AllArgsConstructor;

import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

import static java.lang.String.format;

@Service
@AllArgsConstructor
public class PublicacaoSubGrupoExercicioService extends CrudService<PublicacaoSubGrupoExercicio, Long> {

    private final PublicacaoRepository publicacaoRepository;
    private final PublicacaoSubGrupoRepository subGrupoRepository;
    private final PublicacaoSubGrupoExercicioRepository repository;

    @Override
    protected void beforeInsert(PublicacaoSubGrupoExercicio entity) {
        PublicacaoSubGrupo subGrupo = findSubGrupoByDescricaoOrCreate(entity.getSubGrupoRelatorio());
        // Only the id is copied back, so the entity's subgroup now points at the stored row,
        // whether it was found or just saved.
        entity.getSubGrupoRelatorio().setId(subGrupo.getId());
    }

    @Override
    protected void beforeSave(PublicacaoSubGrupoExercicio entity, Authentication authentication) {
        PublicacaoSubGrupo subGrupoRelatorio = entity.getSubGrupoRelatorio();
        // Verifica se o nome do subgrupo foi alterado e, se sim, valida se a nova descrição já está vinculada
        if (Objects.nonNull(subGrupoRelatorio.getId())){
            subGrupoRepository.findById(subGrupoRelatorio.getId())
                .ifPresent(publicacaoGrupo -> {
                        // A renamed subgroup is validated against the new name; if no stored row
                        // is found, validation is skipped.
                        if (!publicacaoGrupo.getDescricao().equals(subGrupoRelatorio.getDescricao()))
                            validateVinculoDescricaoExists(entity);
                    }
                );
        }
        else{
            // Without an id the subgroup is new, so its description is always checked.
            validateVinculoDescricaoExists(entity);
        }
        // The stamp is only reached when no validation exception was thrown.
        subGrupoRelatorio.setDataUltimaAtualizacao(LocalDateTime.now());
    }

    private void validateVinculoDescricaoExists(PublicacaoSubGrupoExercicio entity) {
        PublicacaoSubGrupo subGrupoRelatorio = entity.getSubGrupoRelatorio();
        // A duplicate needs all four values to match, so the same description is still allowed for
        // another entity or exercise.
        repository.findFirstBySubGrupoRelatorioDescricaoAndSubGrupoRelatorioIdGrupoRelatorioAndEntidadeAndExercicio(
                subGrupoRelatorio.getDescricao(),
                subGrupoRelatorio.getIdGrupoRelatorio(),
                entity.getEntidade(),
                entity.getExercicio()
            ).ifPresent(found -> {
                throw new IllegalArgumentException(format("O Sub Grupo [%s] já existe para a Entidade [%s] no Exercício [%s].",
                    subGrupoRelatorio.getDescricao(),
                    entity.getEntidade(),
                    entity.getExercicio()));
        });
    }

    private PublicacaoSubGrupo findSubGrupoByDescricaoOrCreate(PublicacaoSubGrupo entity) {
        // Ordering by id makes repeated lookups resolve to the oldest matching row.
        return subGrupoRepository.findFirstByDescricaoAndIdGrupoRelatorioOrderById(entity.getDescricao(), entity.getIdGrupoRelatorio())
            .orElseGet(() -> subGrupoRepository.save(entity));
    }

    @Override
    protected void beforeDelete(PublicacaoSubGrupoExercicio entity, Authentication authentication) {
        // Publications link to this record as their group, so the record's own id is used in the
        // check.
        if (publicacaoRepository.existsByGrupoId(entity.getId())){
            throw new EloValidationException("Existem publicações para o Sub Grupo em questão.");
        }
    }
}
