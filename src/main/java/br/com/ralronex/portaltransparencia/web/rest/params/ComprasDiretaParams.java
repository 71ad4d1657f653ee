/*
 * Holds the filters of a direct-purchase query and turns them into a SQL WHERE fragment with
 * matching named parameters. montaFiltro writes entidade and exercicio into the SQL text as
 * integers. It adds clauses referencing :nome and :cnpjCpf only when those fields are non-blank,
 * and toJdbcParameter binds the same names under the same tests, so the two methods must change
 * together.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;
import java.util.Objects;

import lombok.Data;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
public class ComprasDiretaParams {

    private Long entidade;
    private Long exercicio;
    private String nome;
    private String cnpjCpf;
    private String exportType;

    /**
     * The fragment opens with " AND", so it must follow an existing condition. For example,
     * entidade 3 and exercicio 7 give " AND E.ENTIDADE = 3 AND E.EXERCICIO = 7 AND E.CONTABILIZADO
     * = 'S'".
     */
    public String montaFiltro() {
        StringBuilder where = new StringBuilder();
        where.append(" AND E.ENTIDADE = ").append(getEntidade().intValue());
        where.append(" AND E.EXERCICIO = ").append(getExercicio().intValue());

        where.append(" AND E.CONTABILIZADO = 'S'");


        if (Objects.nonNull(getNome()) && !getNome().trim().equals("")) {
            where.append(" AND UPPER(F.NOME) LIKE UPPER(:nome)");
        }
        if (Objects.nonNull(getCnpjCpf()) && !getCnpjCpf().trim().equals("")) {
            where.append(" AND (F.CNPJ = :cnpjCpf)");
        }

        return where.toString();
    }

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
        if (Objects.nonNull(getNome()) && !getNome().trim().equals("")) {
            // The name goes through SqlUtils.toSqlLike before binding, to suit the UPPER LIKE
            // comparison in the filter.
            params.addValue("nome", SqlUtils.toSqlLike(getNome()), Types.VARCHAR);
        }
        if (Objects.nonNull(getCnpjCpf()) && !getCnpjCpf().trim().equals("")) {
            params.addValue("cnpjCpf", getCnpjCpf(), Types.VARCHAR);
        }
        return params;
    }
}
