/*
 * Reads an entity's years from the Exercicio repository with Querydsl predicates on the composite
 * id, which pairs the entity with the year number. Results are always sorted by year, descending.
 * getExercicios bounds the query with start and end years from ExercicioParamsUtils.
 * getExerciciosByAno narrows it to a single year when given a positive one. findExercicioPadrao
 * takes the first row, which is the newest, for the principal entity. findModeloDespesa follows a
 * stored year to its expense model id.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.Exercicio;
import br.com.ralronex.portaltransparencia.contabportal.domain.ExercicioPK;
import br.com.ralronex.portaltransparencia.contabportal.domain.QExercicio;
import br.com.ralronex.portaltransparencia.contabportal.repository.ExercicioRepository;
import br.com.ralronex.portaltransparencia.utils.ExercicioParamsUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;

public class ExercicioSustentacaoService implements ExercicioService {

    private final ExercicioRepository exercicioRepository;

    private final EntidadeContabilidadeService entidadeService;

    private final ExercicioParamsUtils exercicioUtils;

    public ExercicioSustentacaoService(ExercicioRepository exercicioRepository, EntidadeContabilidadeService entidadeService, ExercicioParamsUtils exercicioUtils) {
        this.exercicioRepository = exercicioRepository;
        this.entidadeService = entidadeService;
        this.exercicioUtils = exercicioUtils;
    }

    @Override
    public List<Exercicio> getExercicios(Long idEntidade) {
        // The resolved Entidade is the equality target of the predicate, so only rows of that
        // entity match.
        Entidade entidade = entidadeService.getEntidadeSelecionada(idEntidade);

        Long anoInicial = exercicioUtils.getAnoInicial(idEntidade);
        Long anoFinal = exercicioUtils.getAnoFinal(idEntidade);

        // between is inclusive at both ends, so the start and end years are both returned; the
        // Iterable is copied into an ArrayList.
        Iterable<Exercicio> exerciciosIterable =

                exercicioRepository.findAll(
                        QExercicio.exercicio.id().entidade().eq(entidade)
                                .and(QExercicio.exercicio.id().exercicio.between(anoInicial, anoFinal)),
                        sortByIdDesc()
                );
        return Lists.newArrayList(exerciciosIterable);
    }

    @Override
    public List<Exercicio> getExerciciosByAno(Long idEntidade, Long ano) {
        Entidade entidade = entidadeService.getEntidadeSelecionada(idEntidade);

        Long anoInicial = 0L, anoFinal = 0L;

        // A positive ano collapses the range to that year, e.g. 2022 gives between(2022, 2022).
        // Zero or negative uses the entity's configured range. ano must not be null, since it is
        // unboxed for the comparison.
        if(ano > 0) {
            anoInicial = ano;
            anoFinal = ano;
        } else {
            anoInicial = exercicioUtils.getAnoInicial(idEntidade);
            anoFinal = exercicioUtils.getAnoFinal(idEntidade);
        }

        Iterable<Exercicio> exerciciosIterable =

                exercicioRepository.findAll(
                        QExercicio.exercicio.id().entidade().eq(entidade)
                                .and(QExercicio.exercicio.id().exercicio.between(anoInicial, anoFinal)),
                        sortByIdDesc()
                );
        return Lists.newArrayList(exerciciosIterable);
    }

    private Sort sortByIdDesc() {
        // Sorts on the year part of the embedded id, so index 0 of each result is the latest year.
        return Sort.by(Sort.Direction.DESC, "id.exercicio");
    }

    @Override
    public Optional<Exercicio> findExercicioPadrao() {
        Optional<Entidade> entidadePrincipal = entidadeService.getEntidadePrincipal();
        // With no principal entity the query runs with the id of a newly built Entidade; findFirst
        // gives the latest year because of the descending sort.
        return getExercicios(entidadePrincipal.orElse(new Entidade()).getId())
                .stream()
                .findFirst();
    }

    @Override
    public Exercicio findOne(ExercicioPK pk) {
        return exercicioRepository.findOne(pk);
    }

    @Override
    public Long findModeloDespesa(Long entidade, Long exercicio) {
        ExercicioPK exercicioPK = new ExercicioPK(Entidade.of(entidade), exercicio);
        // The key is built from the entity id and year; the chain dereferences the found row and
        // its expense model, so both must exist.
        return exercicioRepository.findOne(exercicioPK).getModeloDespesa().getId();
    }
}
