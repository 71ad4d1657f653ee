/*
 * Manages the per-exercício records that tie a publication subgroup to an entidade, linking each
 * new record to a shared subgroup row. Hooks from CrudService resolve or create that subgroup on
 * insert, reject a duplicate subgroup description on save and refuse deletion while publications
 * reference the id. importFromLastExercicio copies the previous exercício's subgroups forward
 * without duplicating ones already present.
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
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

/**
 * Service da entidade PublicacaoSubGrupoExercicio
 */
@Service
@RequiredArgsConstructor
public class PublicacaoSubGrupoExercicioService extends CrudService<PublicacaoSubGrupoExercicio, Long> {

    private final PublicacaoRepository publicacaoRepository;
    private final PublicacaoSubGrupoRepository subGrupoRepository;
    private final PublicacaoSubGrupoExercicioRepository repository;


    /**
     * Subtracted from the requested exercício to find the one to import from, so importing into
     * exercício N reads N minus 1.
     */
    public static final int INCREMENT_EXERICICIO = 1;

    @Override
    protected void beforeInsert(PublicacaoSubGrupoExercicio entity) {
        final var subGrupo = findSubGrupoByDescricaoOrCreate(entity.getSubGrupoRelatorio());
        entity.getSubGrupoRelatorio().setId(subGrupo.getId());
    }

    @Override
    protected void beforeSave(PublicacaoSubGrupoExercicio entity, Authentication authentication) {
        final var subGrupoRelatorio = entity.getSubGrupoRelatorio();

        if (Objects.nonNull(subGrupoRelatorio.getId())) {
            subGrupoRepository.findById(subGrupoRelatorio.getId()).ifPresent(publicacaoGrupo -> {
                if (!publicacaoGrupo.getDescricao().equals(subGrupoRelatorio.getDescricao())) {
                    validateVinculoDescricaoExists(entity);
                }
            });
        } else {
            validateVinculoDescricaoExists(entity);
        }

        subGrupoRelatorio.setDataUltimaAtualizacao(LocalDateTime.now());
    }

    /**
     * Throws IllegalArgumentException when any record already has the same subgroup descricao,
     * grupo, entidade and exercício, so the message names all three values.
     */
    private void validateVinculoDescricaoExists(PublicacaoSubGrupoExercicio entity) {
        final var subGrupoRelatorio = entity.getSubGrupoRelatorio();

        repository.findFirstBySubGrupoRelatorioDescricaoAndSubGrupoRelatorioIdGrupoRelatorioAndEntidadeAndExercicio(
                        subGrupoRelatorio.getDescricao(), subGrupoRelatorio.getIdGrupoRelatorio(), entity.getEntidade(), entity.getExercicio())
                .ifPresent(found -> {
                    throw new IllegalArgumentException(String.format("O Sub Grupo [%s] já existe para a Entidade [%s] no Exercício [%s].", subGrupoRelatorio.getDescricao(), entity.getEntidade(), entity.getExercicio()));
                });
    }

    /**
     * Matches on descricao plus grupo, so equal descriptions under different grupos become
     * separate subgroups.
     */
    private PublicacaoSubGrupo findSubGrupoByDescricaoOrCreate(PublicacaoSubGrupo entity) {
        return subGrupoRepository.findFirstByDescricaoAndIdGrupoRelatorioOrderById(entity.getDescricao(), entity.getIdGrupoRelatorio())
                .orElseGet(() -> subGrupoRepository.save(entity));
    }

    public void importFromLastExercicio(Long entidade, Long exercicio) {

        // Records of the previous exercício, the source of the copy.
        final var anterior = repository.findByEntidadeAndExercicio(entidade, (exercicio - INCREMENT_EXERICICIO));

        final var existentes = repository.findByEntidadeAndExercicio(entidade, exercicio);

        // Keys current records by subgroup id; Collectors.toMap throws IllegalStateException if
        // two distinct current records share a subgroup id.
        final var existentesPorSubGrupo = existentes.stream()
                .filter(p -> Objects.nonNull(p.getSubGrupoRelatorio()))
                .distinct()
                .collect(Collectors.toMap(p -> p.getSubGrupoRelatorio().getId(), Function.identity()));

        // Keeps previous records whose subgroup id is absent from the current exercício, so
        // repeated imports add nothing new.
        final var novos = anterior.stream()
                .filter(p -> Objects.nonNull(p.getSubGrupoRelatorio())
                        && Objects.isNull(existentesPorSubGrupo.get(p.getSubGrupoRelatorio().getId())))
                .distinct()
                .map(PublicacaoSubGrupoExercicio::fromLastExercicio)
                .toList();

        repository.saveAll(novos);
    }

    @Override
    protected void beforeDelete(PublicacaoSubGrupoExercicio entity, Authentication authentication) {
        // Rejects deletion with EloValidationException when the publication repository reports a
        // match for this record's id.
        if (publicacaoRepository.existsByGrupoId(entity.getId())) {
            throw new EloValidationException("Existem publicações para o Sub Grupo em questão.");
        }
    }
}
