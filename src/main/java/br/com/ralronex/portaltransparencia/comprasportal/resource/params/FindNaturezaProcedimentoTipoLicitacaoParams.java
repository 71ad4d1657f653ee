/*
 * Carries two optional numeric filters and turns them into named JDBC parameters, binding only the
 * ones that are set; the hand-written getters take the place of the Lombok-generated ones and wrap
 * each field in an Optional.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FindNaturezaProcedimentoTipoLicitacaoParams {

    private Long naturezaProcedimento;
    private Long tipoLicitacao;

    public Optional<Long> getNaturezaProcedimento() {
        return Optional.ofNullable(naturezaProcedimento);
    }

    public Optional<Long> getTipoLicitacao() {
        return Optional.ofNullable(tipoLicitacao);
    }

    @Override
    public String toString() {
        return "FindNaturezaProcedimentoTipoLicitacaoParams(naturezaProcedimento=" + getNaturezaProcedimento()
                + ", tipoLicitacao=" + getTipoLicitacao() + ")";
    }

    /**
     * A null filter leaves its name unbound, so SQL run with this source can reference that name
     * only when the filter is set.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        addNaturezaProcedimento(params);
        addTipoLicitacao(params);

        return params;
    }

    private void addNaturezaProcedimento(MapSqlParameterSource params) {
        if (Objects.nonNull(naturezaProcedimento)) {
            params.addValue("naturezaProcedimento", naturezaProcedimento, Types.NUMERIC);
        }
    }

    private void addTipoLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoLicitacao)) {
            params.addValue("tipoLicitacao", tipoLicitacao, Types.NUMERIC);
        }
    }

}
