/*
 * Builds the list of years (Exercicio) for an entity from a numeric range rather than from stored
 * rows, and picks a default year for the principal entity. getExercicios first checks that the
 * entity exists. It then takes the start and end years from the global configuration, falling back
 * to per-entity values from ExercicioParamsUtils, and creates one Exercicio per year, newest
 * first. findExercicioPadrao reuses that list for the principal entity and prefers the current
 * calendar year.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.Exercicio;
import br.com.ralronex.portaltransparencia.contabportal.domain.ExercicioPK;
import br.com.ralronex.portaltransparencia.utils.ExercicioParamsUtils;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ExercicioOxyService implements ExercicioService {

    private final EntidadeContabilidadeService entidadeContabilidadeService;

    private final ExercicioParamsUtils exercicioUtils;

    private final ConfiguracaoService configuracaoService;

    @Override
    public List<Exercicio> getExercicios(Long idEntidade) {
        // A null from findOne ends in IllegalArgumentException before any year is computed.
        Entidade entidadeSelecionada = Optional.ofNullable(entidadeContabilidadeService.findOne(idEntidade))
                .orElseThrow(() -> new IllegalArgumentException("Entidade selecionada não existe"));

        ConfiguracaoInterface configuracao = configuracaoService.getConfiguracao();
        // Example: a configured start of 0 with a per-entity start of 2018 gives 2018, while a
        // configured 2020 overrides the entity value.
        Long anoInicial = getAnoDiferenteZero(configuracao.getAnoInicial(), exercicioUtils.getAnoInicial(idEntidade));
        Long anoFinal = getAnoDiferenteZero(configuracao.getAnoFinal(), exercicioUtils.getAnoFinal(idEntidade));

        // rangeClosed includes both ends, so 2018..2021 gives four entries, sorted to 2021, 2020,
        // 2019, 2018; a start above the end gives an empty list.
        return LongStream.rangeClosed(anoInicial, anoFinal)
                .mapToObj((e) -> Exercicio.fromExercicioContabilidade(entidadeSelecionada, e))
                .sorted(Comparator.comparing(Exercicio::getExercicio).reversed())
                .collect(Collectors.toList());
    }

    @Override
    public Optional<Exercicio> findExercicioPadrao() {
        Optional<Entidade> entidadePrincipalOptional = entidadeContabilidadeService.getEntidadePrincipal();

        if (entidadePrincipalOptional.isPresent()) {
            Entidade entidadePrincipal = entidadePrincipalOptional.get();
            List<Exercicio> exercicios = getExercicios(entidadePrincipal.getId());

            if (!exercicios.isEmpty()) {
                // Uses the entry whose year equals the current year, otherwise element 0, which
                // after the descending sort is the latest year in range.
                return Optional.ofNullable(
                        exercicios.stream().filter(e -> LocalDate.now().getYear() == e.getExercicio().intValue())
                                .findFirst().orElseGet(() -> exercicios.get(0))
                );
            }
        }
        return Optional.empty();
    }


    @Override
    public Exercicio findOne(ExercicioPK pk) {
        return null;
    }

    @Override
    public Long findModeloDespesa(Long entidade, Long exercicio) {
        return null;
    }

    /**
     * Null and 0 are both treated as not configured.
     */
    private Long getAnoDiferenteZero(Long ano, Long anoEntidade) {
        if (Objects.isNull(ano) || ano.equals(0L)) {
            return anoEntidade;
        }

        return ano;
    }

    @Override
    public List<Exercicio> getExerciciosByAno(Long idEntidae, Long ano) {
        return getExercicios(idEntidae);
    }
}
