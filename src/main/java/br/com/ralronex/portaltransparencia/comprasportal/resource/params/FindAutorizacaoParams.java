/*
 * Holds the optional entidade, exercicio and numeroRequisicao filters for autorizacao lookups and
 * turns them into either named JDBC parameters or a FindAutorizacaoPortalParamsDTO. Callers fill
 * the fields through the Lombok builder, the setters or the constructors. Each getter wraps its
 * field in Optional, so an unset filter reads as empty. toJdbcParameter adds only the fields that
 * are set, while toComprasOxyParams copies all three as they are.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.oxy.adm.compras.client.portal.FindAutorizacaoPortalParamsDTO;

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

@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
@Setter
@EqualsAndHashCode
public class FindAutorizacaoParams {

    /**
     * The order of these fields sets the argument order of the generated all-args constructor.
     */
    private Long entidade;
    private Long exercicio;
    private Long numeroRequisicao;

    public Optional<Long> getEntidade() {
        return Optional.ofNullable(entidade);
    }

    public Optional<Long> getExercicio() {
        return Optional.ofNullable(exercicio);
    }

    public Optional<Long> getNumeroRequisicao() {
        return Optional.ofNullable(numeroRequisicao);
    }

    /**
     * Builds a new source on each call, and returns an empty source when every field is null.
     * Example: entidade=5 with the other two null gives one entry, entidade=5 typed NUMERIC.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        this.checkEntidade(params);
        this.checkExercicio(params);
        this.checkNumeroRequisicao(params);
        return params;
    }

    private void checkEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
    }

    private void checkExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }

    private void checkNumeroRequisicao(MapSqlParameterSource params) {
        if (Objects.nonNull(numeroRequisicao)) {
            params.addValue("numeroRequisicao", numeroRequisicao, Types.NUMERIC);
        }
    }

    /**
     * Unlike toJdbcParameter, null fields are passed on as null rather than left out.
     */
    public FindAutorizacaoPortalParamsDTO toComprasOxyParams() {
        FindAutorizacaoPortalParamsDTO findAutorizacaoPortalParamsDTO = new FindAutorizacaoPortalParamsDTO();
        findAutorizacaoPortalParamsDTO.setEntidade(this.entidade);
        findAutorizacaoPortalParamsDTO.setExercicio(this.exercicio);
        findAutorizacaoPortalParamsDTO.setNumeroRequisicao(this.numeroRequisicao);
        return findAutorizacaoPortalParamsDTO;
    }
}
