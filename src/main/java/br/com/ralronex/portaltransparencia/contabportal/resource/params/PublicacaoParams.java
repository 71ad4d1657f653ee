/*
 * Turns up to four numeric filters into named parameters for Spring JDBC. Each non-null field is
 * bound as NUMERIC under its own name, and a null one is omitted. toJdbcParameter runs one check
 * helper per field. Their order does not matter, because each writes a distinct key.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class PublicacaoParams {
    private Long entidade;
    private Long exercicio;
    private Long idGrupo;
    private Long idSubGrupo;

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        this.checkEntidade(params);
        this.checkExercicio(params);
        this.checkIdGrupo(params);
        this.checkIdSubGrupo(params);

        return params;
    }

    private void checkIdGrupo(MapSqlParameterSource params) {
        if (Objects.nonNull(idGrupo)) params.addValue("idGrupo", idGrupo, Types.NUMERIC);
    }

    private void checkExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) params.addValue("exercicio", exercicio, Types.NUMERIC);
    }

    private void checkEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) params.addValue("entidade", entidade, Types.NUMERIC);
    }

    private void checkIdSubGrupo(MapSqlParameterSource params) {
        if (Objects.nonNull(idSubGrupo)) params.addValue("idSubGrupo", idSubGrupo, Types.NUMERIC);
    }

    /**
     * Only idSubGrupo has a getter that returns Optional. Lombok still generates plain Long
     * getters for entidade, exercicio and idGrupo, so callers must null-check those themselves.
     */
    public Optional<Long> getIdSubGrupo() {
        return Optional.ofNullable(this.idSubGrupo);
    }
}
