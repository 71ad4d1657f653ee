/*
 * Holds the filters for the suppliers-to-pay query and turns them into a SQL WHERE clause plus the
 * named parameters it refers to.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.core.utils.StringUtils;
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
     * entidade must be non-null, since intValue would throw. It is written into the SQL as a
     * literal, not bound as a parameter.
     */
    public String montaFiltro() {
        StringBuilder where = new StringBuilder();
        where.append(" WHERE E.ENTIDADE = ").append(entidade.intValue());
        where.append(" AND E.CONTABILIZADO = 'S'");

        // This :nome placeholder is added under the same non-blank test that toJdbcParameter uses
        // to bind "nome", so the two always agree.
        if (nome != null && !nome.trim().equals("")) {
            where.append(" AND UPPER(F.NOME) LIKE UPPER(:nome)");
        }

        // Only the digits of cnpjCpf are inlined, so "12.345.678/0001-90" becomes
        // '12345678000190'.
        if (cnpjCpf != null && !cnpjCpf.trim().equals("")) {
            where.append(" AND (F.CNPJ = '").append(StringUtils.somenteNumeros(getCnpjCpf())).append("')");
        }

        return where.toString();
    }

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        
        if (entidade != null) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }

        if (nome != null && !nome.trim().equals("")) {
            params.addValue("nome", SqlUtils.toSqlLike(nome), Types.VARCHAR);
        }

        return params;
    }
    
   /**
    * Replaces the Lombok getter so callers always get the digits-only form, or whatever
    * somenteNumeros returns for null.
    */
   public String getCnpjCpf() {
        return StringUtils.somenteNumeros(cnpjCpf);
    }	
}
