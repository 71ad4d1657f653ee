/*
 * Holds the filters for a garage-movement query and feeds them to two consumers: toJdbcParameter
 * binds them as named SQL parameters, and toOxyObject copies them into the patrimonio client's
 * object of the same simple name. The four optional filters (data, veiculo, letraPlaca and
 * numeroPlaca) have hand-written getters that return Optional, so Lombok does not generate plain
 * getters for them. Their absence is skipped in both conversions.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import br.com.ralronex.portaltransparencia.utils.SqlUtils;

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
@NoArgsConstructor
@AllArgsConstructor
public class MovimentoGaragemParams {
    private Long entidade;
    private Long exercicio;
    private Long numero;
    private String data;
    private Long veiculo;
    private String letraPlaca;
    private String numeroPlaca;

    /**
     * exportType is never bound as a SQL parameter; it only reaches the client object.
     */
    private String exportType;

    public Optional<String> getData() {
        return Optional.ofNullable(data);
    }

    public Optional<Long> getVeiculo() {
        return Optional.ofNullable(veiculo);
    }

    public Optional<String> getLetraPlaca() {
        return Optional.ofNullable(letraPlaca);
    }

    public Optional<String> getNumeroPlaca() {
        return Optional.ofNullable(numeroPlaca);
    }

    /**
     * Each helper adds its key only for a non-null field, so with only entidade=1 and veiculo=7
     * set the source holds just those two keys.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        addEntidade(params);
        addExercicio(params);
        addNumero(params);
        addData(params);
        addVeiculo(params);
        addLetraPlaca(params);
        addNumeroPlaca(params);

        return params;
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
    }

    private void addNumero(MapSqlParameterSource params) {
        if (Objects.nonNull(numero)) {
            params.addValue("numero", numero, Types.NUMERIC);
        }
    }

    private void addData(MapSqlParameterSource params) {
        if (Objects.nonNull(data)) {
            // data stays a String here; only the JDBC type is declared as DATE.
            params.addValue("data", data, Types.DATE);
        }
    }

    private void addVeiculo(MapSqlParameterSource params) {
        if (Objects.nonNull(veiculo)) {
            params.addValue("veiculo", veiculo, Types.NUMERIC);
        }
    }

    private void addLetraPlaca(MapSqlParameterSource params) {
        if (Objects.nonNull(letraPlaca)) {
            // The bound value is the result of SqlUtils.toSqlLike, not the raw plate text.
            params.addValue("letraPlaca", SqlUtils.toSqlLike(letraPlaca), Types.VARCHAR);
        }
    }

    private void addNumeroPlaca(MapSqlParameterSource params) {
        if (Objects.nonNull(numeroPlaca)) {
            params.addValue("numeroPlaca", SqlUtils.toSqlLike(numeroPlaca), Types.VARCHAR);
        }
    }

    /**
     * The client class shares this class's simple name, so it is fully qualified. Entidade,
     * exercicio, numero and exportType are copied even when null, while the Optional fields call
     * their setters only when present.
     */
    public br.com.ralronex.oxy.adm.patrimonio.client.portal.MovimentoGaragemParams toOxyObject() {
        br.com.ralronex.oxy.adm.patrimonio.client.portal.MovimentoGaragemParams oxyParam = new br.com.ralronex.oxy.adm.patrimonio.client.portal.MovimentoGaragemParams();

        oxyParam.setEntidade(getEntidade());
        oxyParam.setExercicio(getExercicio());
        oxyParam.setNumero(getNumero());
        getData().ifPresent(oxyParam::setData);
        getVeiculo().ifPresent(oxyParam::setVeiculo);
        getLetraPlaca().ifPresent(oxyParam::setLetraPlaca);
        getNumeroPlaca().ifPresent(oxyParam::setNumeroPlaca);

        oxyParam.setExportType(getExportType());

        return oxyParam;
    }

}
