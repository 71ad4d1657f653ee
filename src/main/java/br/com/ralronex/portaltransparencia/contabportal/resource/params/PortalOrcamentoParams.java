/*
 * Turns optional numeric filters into named parameters for Spring JDBC. Each non-null field is
 * bound as NUMERIC under its own name, and a null one is left out of the map instead of being
 * bound as SQL NULL. The getters return the same fields wrapped in Optional, so callers test for
 * presence instead of comparing to null.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.Data;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
public class PortalOrcamentoParams {
    private Long entidade;
    private Long exercicio;
    private Long anoBasePPA;
    private String tipo;

    public Optional<Long> getEntidade() {
        return Optional.ofNullable(this.entidade);
    }

    public Optional<Long> getExercicio() {
        return Optional.ofNullable(this.exercicio);
    }

    public Optional<Long> getAnoBasePPA() {
        return Optional.ofNullable(this.anoBasePPA);
    }

    public Optional<String> getTipo() {
        return Optional.ofNullable(this.tipo);
    }

    /**
     * Only entidade, exercicio and anoBasePPA are bound; tipo is not placed in the map. A filter
     * left null stays unbound, so a query that names it gets no value for that name.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        this.addEntidade(params);
        this.addExercicio(params);
        this.addAnoBasePPA(params);

        return params;
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) params.addValue("exercicio", exercicio, Types.NUMERIC);
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) params.addValue("entidade", entidade, Types.NUMERIC);
    }

    private void addAnoBasePPA(MapSqlParameterSource params) {
        if (Objects.nonNull(anoBasePPA)) params.addValue("anoBasePPA", anoBasePPA, Types.NUMERIC);
    }
}
