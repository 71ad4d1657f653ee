package br.com.ralronex.portaltransparencia.web.rest.params;

import java.sql.Types;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Key of the percentage rows of one item of a spending note (NAD): entity, NAD year, NAD number
 * and the order of the item's percentage.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class EmpenhoItensPercParams {

    private Long entidade;
    private Long anoNad;
    private Long noNad;
    private Long ordemNadItemPerc;

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        addValue(params, "entidade", entidade);
        addValue(params, "anoNad", anoNad);
        addValue(params, "noNad", noNad);
        addValue(params, "ordemNadItemPerc", ordemNadItemPerc);
        return params;
    }

    private static void addValue(MapSqlParameterSource params, String nome, Long valor) {
        if (Objects.nonNull(valor)) {
            params.addValue(nome, valor, Types.NUMERIC);
        }
    }
}
