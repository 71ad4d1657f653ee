package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.util.Objects;

import lombok.Builder;
import lombok.Data;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@Data
public class ObjetivoEstrategicoParams {
    private Long entidade;
    private Long exercicio;
    private Long objCodigo;

    /**
     * Builds named parameters for Spring JDBC. entidade and exercicio are added only when
     * non-null, so an absent value leaves its name unbound instead of binding SQL NULL. objCodigo is
     * always bound, as SQL NULL when absent, which the SQL reads as every objective.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        this.addEntidade(params);
        this.addExercicio(params);
        this.addObjCodigo(params);
        return params;
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) params.addValue("entidade", entidade, Types.NUMERIC);
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) params.addValue("exercicio", exercicio, Types.NUMERIC);
    }
    
    private void addObjCodigo(MapSqlParameterSource params) {
        params.addValue("objCodigo", objCodigo, Types.NUMERIC);
    }
}
