/*
 * Holds three optional numeric filters and converts them into named JDBC parameters, adding only
 * those that are set. Lombok generates the accessors, constructors and builder.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class LinkUtilParams {

    private Long entidade;
    private Long exercicio;
    private Long tipo;

    /**
     * Builds a new parameter source on each call. A null field leaves its name out entirely, so
     * with only entidade=5 set, the result holds just "entidade".
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        addEntidade(params);
        addExercicio(params);
        addTipo(params);
        return params;
    }

    private void addEntidade(final MapSqlParameterSource params) {
        // Binds the value with the SQL type NUMERIC instead of letting the driver infer it from
        // Long.
        if (Objects.nonNull(getEntidade()))
            params.addValue("entidade", getEntidade(), Types.NUMERIC);
    }

    private void addExercicio(final MapSqlParameterSource params) {
        if (Objects.nonNull(getExercicio()))
            params.addValue("exercicio", getExercicio(), Types.NUMERIC);
    }

    private void addTipo(final MapSqlParameterSource params) {
        if (Objects.nonNull(getTipo()))
            params.addValue("tipo", getTipo(), Types.NUMERIC);
    }
}
