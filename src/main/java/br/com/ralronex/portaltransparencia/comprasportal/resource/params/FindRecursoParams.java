package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import java.sql.Types;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Selects one appeal (recurso) of a bidding. The database side filters by the bidding's key and
 * the appeal number; the integrated side reads the appeal by its uuid.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindRecursoParams {

    private String uuid;
    private Long entidade;
    private Long exercicio;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long numero;

    /**
     * Conditions for the filters that are set, each starting with AND; the appeal table is R.
     */
    public String montaWhere() {
        StringBuilder where = new StringBuilder();
        if (Objects.nonNull(entidade))
            where.append("\n AND R.ENTIDADE = :entidade");
        if (Objects.nonNull(exercicio))
            where.append("\n AND R.EXERCICIO = :exercicio");
        if (Objects.nonNull(tipoLicitacao))
            where.append("\n AND R.TIPOLICITACAO = :tipoLicitacao");
        if (Objects.nonNull(licitacao))
            where.append("\n AND R.LICITACAO = :licitacao");
        if (Objects.nonNull(numero))
            where.append("\n AND R.NUMERO = :numero");
        return where.toString();
    }

    /**
     * Binds only the filters that are set, so it matches montaWhere.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        if (Objects.nonNull(entidade))
            params.addValue("entidade", entidade, Types.NUMERIC);
        if (Objects.nonNull(exercicio))
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        if (Objects.nonNull(tipoLicitacao))
            params.addValue("tipoLicitacao", tipoLicitacao, Types.NUMERIC);
        if (Objects.nonNull(licitacao))
            params.addValue("licitacao", licitacao, Types.NUMERIC);
        if (Objects.nonNull(numero))
            params.addValue("numero", numero, Types.NUMERIC);
        return params;
    }
}
