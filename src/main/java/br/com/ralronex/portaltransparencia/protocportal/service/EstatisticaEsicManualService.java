/*
 * Declares manual upkeep of e-SIC statistics in four breakdowns: monthly, gender, age and
 * schooling. Each breakdown has the same three operations: a batch save that takes a list and
 * returns a list, an update of one record, and a lookup by entity and exercise.
 */
package br.com.ralronex.portaltransparencia.protocportal.service;

import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicEscolaridade;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicGenero;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicIdade;
import br.com.ralronex.portaltransparencia.protocportal.domain.EstatisticaEsicMensal;

import java.util.List;

public interface EstatisticaEsicManualService {
    /**
     * Returns a list of the same element type as the input, so callers get the saved records back.
     */
    List<EstatisticaEsicMensal> saveMensal(List<EstatisticaEsicMensal> mensais);

    EstatisticaEsicMensal updateMensal(EstatisticaEsicMensal mensal);

    List<EstatisticaEsicMensal> findMensalByEntidadeAndExercicio(Long entidade, Long exercicio);

    /**
     * Only the monthly breakdown also has a lookup by entity alone, with no exercise filter.
     */
    List<EstatisticaEsicMensal> findMensalByEntidade(Long entidade);

    List<EstatisticaEsicGenero> saveGenero(List<EstatisticaEsicGenero> generos);

    EstatisticaEsicGenero updateGenero(EstatisticaEsicGenero genero);

    List<EstatisticaEsicGenero> findGeneroByEntidadeAndExercicio(Long entidade, Long exercicio);

    List<EstatisticaEsicIdade> saveIdade(List<EstatisticaEsicIdade> idades);

    EstatisticaEsicIdade updateIdade(EstatisticaEsicIdade idade);

    List<EstatisticaEsicIdade> findIdadeByEntidadeAndExercicio(Long entidade, Long exercicio);

    List<EstatisticaEsicEscolaridade> saveEscolaridade(List<EstatisticaEsicEscolaridade> escolaridades);

    EstatisticaEsicEscolaridade updateEscolaridade(EstatisticaEsicEscolaridade escolaridade);

    List<EstatisticaEsicEscolaridade> findEscolaridadeByEntidadeAndExercicio(Long entidade, Long exercicio);
}
