/*
 * Holds the query fields for listing suppliers with amounts to pay and turns them into a SQL WHERE
 * clause and its named JDBC parameters. montaFiltro and toJdbcParameter must agree: a placeholder
 * is written only when the same field is non-blank in both.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;

import lombok.Getter;
import lombok.Setter;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Getter
@Setter
public class FornecedorAPagarParams {

    private Long entidade;
    private Long exercicio;
    private String nome;
    private String cnpjCpf;
    private String exportType;

    /**
     * entidade must be set, since intValue is called on it without a check. The aliases E and F
     * come from the caller's query.
     */
    public String montaFiltro(String platform) {
        StringBuilder where = new StringBuilder();

        where.append(" WHERE E.ENTIDADE = ").append(this.entidade.intValue());
        where.append(" AND E.CONTABILIZADO = 'S'");

        if (this.nome != null && !this.nome.trim().equals("")) {
            where.append(" AND UPPER(F.NOME)").append(" LIKE UPPER(:nome)");
        }

        if (this.cnpjCpf != null && !this.cnpjCpf.trim().equals("")) {
            where.append(SqlUtils.andEqualAlphaNumeric("F.CNPJ", ":cnpjCpf", platform));
        }

        return where.toString();
    }

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        if (this.entidade != null) {
            params.addValue("entidade", this.entidade, Types.NUMERIC);
        }

        // Wraps nome for LIKE through SqlUtils, matching the UPPER(:nome) placeholder.
        if (this.nome != null && !this.nome.trim().equals("")) {
            params.addValue("nome", SqlUtils.toSqlLike(this.nome), Types.VARCHAR);
        }

        if (this.cnpjCpf != null && !this.cnpjCpf.trim().equals("")) {
            params.addValue("cnpjCpf", this.getCnpjCpf(), Types.VARCHAR);
        }

        return params;
    }

    /**
     * Overrides the Lombok getter, so callers and toJdbcParameter get the value reduced to numbers
     * and letters by MaskFormatterUtils.
     */
    public String getCnpjCpf() {
        return MaskFormatterUtils.somenteNumerosELetras(this.cnpjCpf);
    }

}
