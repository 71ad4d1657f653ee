/*
 * Holds optional numeric filters for an adjudicacao lookup and exposes them either as a Spring
 * named-parameter source for JDBC or as a FindAdjudicacaoParamsDTO for the compras client. Lombok
 * supplies the builder, the constructors and the setters, and the explicit getters take the place
 * of its getters and return Optional. Both conversions read the fields directly, keep no state
 * between calls, and can be called in any order.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.oxy.adm.compras.client.portal.FindAdjudicacaoParamsDTO;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindAdjudicacaoParams {
    private Long entidade;
    private Long exercicio;

    private Long exercicioLicitacao;

    private Long tipoLicitacao;

    private Long licitacao;

    private Long pessoa;


    /**
     * Declaring this method stops Lombok from generating a plain getter for entidade; each getter
     * below replaces its Lombok counterpart in the same way.
     */
    public Optional<Long> getEntidade() {
        return Optional.ofNullable(entidade);
    }

    public Optional<Long> getExercicio() {
        return Optional.ofNullable(exercicio);
    }

    public Optional<Long> getExercicioLicitacao() {
        return Optional.ofNullable(exercicioLicitacao);
    }

    public Optional<Long> getTipoLicitacao() {
        return Optional.ofNullable(tipoLicitacao);
    }

    public Optional<Long> getLicitacao() {
        return Optional.ofNullable(licitacao);
    }

    public Optional<Long> getPessoa() {
        return Optional.ofNullable(pessoa);
    }

    /**
     * Returns a new source on each call that holds only the non-null fields, each keyed by its
     * field name and typed NUMERIC. With only pessoa=3 set, the source has the single key pessoa;
     * with every field null, it is empty.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        checkEntidade(params);
        checkExercicio(params);
        checkExercicioLicitacao(params);
        checkTipoLicitacao(params);
        checkLicitacao(params);
        checkPessoa(params);


        return params;
    }

    /**
     * Adds the value only when it is present, so an unset filter leaves no key in the source
     * instead of binding a null; each check method below follows the same pattern.
     */
    private void checkLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(this.licitacao)) {
            params.addValue("licitacao", this.licitacao, Types.NUMERIC);
        }
    }

    private void checkTipoLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(this.tipoLicitacao)) {
            params.addValue("tipoLicitacao", this.tipoLicitacao, Types.NUMERIC);
        }
    }


    private void checkExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(this.exercicio)) {
            params.addValue("exercicio", this.exercicio, Types.NUMERIC);
        }
    }


    private void checkExercicioLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(this.exercicioLicitacao)) {
            params.addValue("exercicioLicitacao", this.exercicioLicitacao, Types.NUMERIC);
        }
    }

    private void checkEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(this.entidade)) {
            params.addValue("entidade", this.entidade, Types.NUMERIC);
        }
    }
    private void checkPessoa(MapSqlParameterSource params) {
        if (Objects.nonNull(this.pessoa)) {
            params.addValue("pessoa", this.pessoa, Types.NUMERIC);
        }
    }
    /**
     * Copies all six fields as they are into a new DTO, nulls included, unlike the JDBC path,
     * which drops unset fields.
     */
    public FindAdjudicacaoParamsDTO toComprasOxyParams() {

        FindAdjudicacaoParamsDTO params = new FindAdjudicacaoParamsDTO();

        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setExercicioLicitacao(exercicioLicitacao);
        params.setTipoLicitacao(tipoLicitacao);
        params.setLicitacao(licitacao);
        params.setPessoa(pessoa);

        return params;
    }
}
