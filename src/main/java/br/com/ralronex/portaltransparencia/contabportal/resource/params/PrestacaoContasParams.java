/*
 * Turns five numeric filters into a Spring JDBC named-parameter map. An instance can be filled
 * through the builder, the all-args constructor or the Lombok setters. toJdbcParameter then calls
 * one helper per field. Each helper binds a non-null value as NUMERIC under the field's own name
 * and skips a null one, so the map holds only the filters that were set.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
public class PrestacaoContasParams {
    private Long entidade;
    private Long exercicio;
    private Long subvencao;
    private Long anoSubvencao;
    private Long sequencia;

    /**
     * Example: with only entidade=1 and exercicio=5 set, the map holds two entries, and subvencao,
     * anoSubvencao and sequencia stay unbound. SQL run with this map must not reference those
     * names, or it gets no value for them. The call order has no effect, because each helper
     * writes a different key.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        this.addEntidade(params);
        this.addExercicio(params);
        this.addSubvencao(params);
        this.addAnoSubvencao(params);
        this.addSequencia(params);

        return params;
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) params.addValue("entidade", entidade, Types.NUMERIC);
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) params.addValue("exercicio", exercicio, Types.NUMERIC);
    }

    private void addSubvencao(MapSqlParameterSource params) {
        if (Objects.nonNull(subvencao)) params.addValue("subvencao", subvencao, Types.NUMERIC);
    }

    private void addAnoSubvencao(MapSqlParameterSource params) {
        if (Objects.nonNull(anoSubvencao)) params.addValue("anoSubvencao", anoSubvencao, Types.NUMERIC);
    }

    private void addSequencia(MapSqlParameterSource params) {
        if (Objects.nonNull(sequencia)) params.addValue("sequencia", sequencia, Types.NUMERIC);
    }
}
