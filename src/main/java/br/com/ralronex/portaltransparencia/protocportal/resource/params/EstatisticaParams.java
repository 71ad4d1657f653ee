/*
 * Carries the filters for statistics queries and turns them into two outputs: named JDBC
 * parameters for SQL, and an EstatisticaPortalParams object for the protocolo client. Neither
 * output carries entidade, so callers read it through getEntidade.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource.params;

import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.protocolo.client.portal.EstatisticaPortalParams;

import java.sql.Types;
import java.util.Date;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class EstatisticaParams {

    private Date dataAtual;
    private Long situacaoCancelado;
    private Long exercicio;
    private Long entidade;

    public Optional<Long> getExercicio() {
        return Optional.ofNullable(exercicio);
    }

    public Optional<Long> getEntidade() {
        return Optional.ofNullable(entidade);
    }

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        // dataAtual is bound to DateUtils.getCurrentDate() at call time, not to the dataAtual
        // field, so a value set through the builder does not reach the SQL.
        addDataAtual(params);
        addSituacaoCancelado(params);
        addExercicio(params);
        return params;
    }

    private void addDataAtual(MapSqlParameterSource params) {
        params.addValue("dataAtual", DateUtils.getCurrentDate(), Types.DATE);
    }

    private void addSituacaoCancelado(MapSqlParameterSource params) {
        params.addValue("situacaoCancelado", this.situacaoCancelado, Types.NUMERIC);
    }

    private void addExercicio(MapSqlParameterSource params) {
        // A null exercicio is still bound with NUMERIC type, so the named parameter is present for
        // the query either way.
        params.addValue("exercicio", this.exercicio, Types.NUMERIC);
    }

    /**
     * Copies only exercicio and situacaoCancelado, and leaves entidade unset on the result.
     */
    public EstatisticaPortalParams toOxyParamsWithoutEntidade() {
        EstatisticaPortalParams params = new EstatisticaPortalParams();
        params.setExercicio(this.exercicio);
        params.setSituacaoCancelado(this.situacaoCancelado);
        return params;
    }
}
