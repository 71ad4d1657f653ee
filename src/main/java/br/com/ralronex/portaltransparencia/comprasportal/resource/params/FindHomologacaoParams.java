/*
 * Collects six optional numeric filters for homologacao lookups and renders them either as named
 * JDBC parameters or as a FindHomologacaoParamsDTO. The getters wrap each field in Optional, so
 * callers can treat an unset filter as empty. toJdbcParameter calls one helper per field. Each
 * helper adds its value under the field's own name, typed NUMERIC, only when the value is
 * non-null. toComprasOxyParams copies all six fields without any check.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.oxy.adm.compras.client.portal.FindHomologacaoParamsDTO;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Setter
@EqualsAndHashCode
public class FindHomologacaoParams {

    /**
     * The order of these fields defines the parameter order of the generated all-args constructor,
     * so reordering them changes what positional constructor calls mean.
     */
    private Long entidade;
    private Long exercicio;
    private Long exercicioLicitacao;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long pessoa;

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
     * The order of the helper calls only affects the insertion order of the source, because values
     * are read by parameter name. Example: licitacao=12 and pessoa=40 with the rest null gives
     * exactly two entries, licitacao and pessoa.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        this.checkEntidade(params);
        this.checkExercicio(params);
        this.checkExercicioLicitacao(params);
        this.checkTipoLicitacao(params);
        this.checkLicitacao(params);
        this.checkPessoa(params);
        return params;
    }

    private void checkLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(licitacao)) {
            params.addValue("licitacao", licitacao, Types.NUMERIC);
        }
    }

    private void checkTipoLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoLicitacao)) {
            params.addValue("tipoLicitacao", tipoLicitacao, Types.NUMERIC);
        }
    }

    private void checkExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }

    /**
     * The key exercicioLicitacao is separate from exercicio, so a query can bind the two values
     * independently.
     */
    private void checkExercicioLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicioLicitacao)) {
            params.addValue("exercicioLicitacao", exercicioLicitacao, Types.NUMERIC);
        }
    }

    private void checkEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
    }


    private void checkPessoa(MapSqlParameterSource params) {
        if (Objects.nonNull(pessoa)) {
            params.addValue("pessoa", pessoa, Types.NUMERIC);
        }
    }

    /**
     * Null fields stay null in the DTO rather than being left out as they are in toJdbcParameter.
     */
    public FindHomologacaoParamsDTO toComprasOxyParams() {
        FindHomologacaoParamsDTO params = new FindHomologacaoParamsDTO();
        params.setEntidade(this.entidade);
        params.setExercicio(this.exercicio);
        params.setExercicioLicitacao(this.exercicioLicitacao);
        params.setTipoLicitacao(this.tipoLicitacao);
        params.setLicitacao(this.licitacao);
        params.setPessoa(this.pessoa);
        return params;
    }

}
