/*
 * Holds optional search filters and turns them into three outputs: SQL WHERE fragments from
 * montaWhere and montaWhereUnico, a named-parameter map from toJdbcParameter, and a text filter
 * from toOxy. A null field adds no condition and no parameter. Each :name placeholder a fragment
 * writes gets its value from a toJdbcParameter entry of the same name, so a caller builds both
 * from the same instance before running the query. The two SQL builders differ only in the id
 * column, in how nome and observacao are matched, and in the end-date column name.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@Builder
@ToString
public class FindPessoaAdmParams {
    private Long pessoa;
    private Long idUnico;
    private String tipoPessoa;
    private String nome;
    private String cnpjCpf;
    private String fornecedor;
    /**
     * When null, the SQL fragments still exclude rows whose SITUACAO is 0 instead of leaving the
     * status unfiltered.
     */
    private Long situacao;
    private String inicioDataIniSuspensao;
    private String fimDataIniSuspensao;
    private String inicioDataFinSuspensao;
    private String fimDataFinSuspensao;
    private String observacao;
    /**
     * Read only by the SQL builders; the toOxy filter ignores it.
     */
    private Boolean somenteSuspensos;
    /**
     * Read only by toOxy, which adds a term only when this is TRUE, so null and false behave the
     * same.
     */
    private Boolean mostraPortal;
    private String exportType;
    /**
     * tipo and entidade feed only the toOxy filter; neither SQL builder nor the parameter map
     * reads them.
     */
    private Long tipo;
    private Long entidade;

    /**
     * Always opens with WHERE on the status column, so every later condition can start with AND
     * and the result follows the FROM clause directly. For example, with situacao null and pessoa
     * 7, the output is WHERE A.SITUACAO <> 0 followed by AND A.PESSOA = :pessoa.
     */
    public String montaWhere() {
        StringBuilder where = new StringBuilder();
        if (Objects.nonNull(situacao)) {
            where.append("\n WHERE A.SITUACAO").append(" = :situacao");
        } else {
            where.append("\n WHERE A.SITUACAO <> 0");
        }
        if (Objects.nonNull(pessoa)) {
            where.append("\n AND A.PESSOA").append(" = :pessoa");
        }
        if (Objects.nonNull(idUnico)) {
            where.append("\n AND A.IDUNICO").append(" = :idUnico");
        }
        if (Objects.nonNull(tipoPessoa)) {
            where.append("\n AND A.TIPOPESSOA").append(" = :tipoPessoa");
        }
        if (Objects.nonNull(nome)) {
            where.append(SqlUtils.andLike("${db.compras.schema}", "A.NOME", nome));
        }
        if (Objects.nonNull(observacao)) {
            where.append(SqlUtils.andLike("${db.compras.schema}", "A.OBSERVACAO", observacao));
        }
        if (Objects.nonNull(cnpjCpf)) {
            where.append("\n AND A.CNPJ_CPF").append(" = :cnpjCpf ");
        }
        if (Objects.nonNull(fornecedor)) {
            where.append("\n AND A.FORNECEDOR").append(" = :fornecedor");
        }
        // Each date bound is ORed with SITUACAO = 6, so rows in status 6 pass every
        // suspension-date range whatever their dates hold.
        if (Objects.nonNull(inicioDataIniSuspensao)) {
            where.append("\n AND (A.DATAINISUSPENSAO").append(" >= :inicioDataIniSuspensao OR A.SITUACAO = 6)");
        }
        if (Objects.nonNull(fimDataIniSuspensao)) {
            where.append("\n AND (A.DATAINISUSPENSAO").append(" <= :fimDataIniSuspensao OR A.SITUACAO = 6)");
        }
        if (Objects.nonNull(inicioDataFinSuspensao)) {
            where.append("\n AND (A.DATAFINSUSPENSAO").append(" >= :inicioDataFinSuspensao OR A.SITUACAO = 6)");
        }
        if (Objects.nonNull(fimDataFinSuspensao)) {
            where.append("\n AND (A.DATAFINSUSPENSAO").append(" <= :fimDataFinSuspensao OR A.SITUACAO = 6)");
        }
        // With situacao null this repeats the default <> 0 test. With situacao set to 0 it
        // combines with SITUACAO = 0, so no row can match.
        if (Boolean.TRUE.equals(somenteSuspensos)) {
            where.append("\n AND A.SITUACAO").append(" NOT IN (0)");
        }

        return where.toString();
    }

    /**
     * Differs from montaWhere in three places. It compares idUnico against A.ID. It matches nome
     * and observacao case-insensitively against the :nomeLike and :observacaoLike parameters. It
     * reads the end date from DATAFIMSUSPENSAO.
     */
    public String montaWhereUnico() {
        StringBuilder where = new StringBuilder();
        if (Objects.nonNull(situacao)) {
            where.append("\n WHERE A.SITUACAO").append(" = :situacao");
        } else {
            where.append("\n WHERE A.SITUACAO <> 0");
        }
        if (Objects.nonNull(pessoa)) {
            where.append("\n AND A.PESSOA").append(" = :pessoa");
        }
        if (Objects.nonNull(idUnico)) {
            where.append("\n AND A.ID").append(" = :idUnico");
        }
        if (Objects.nonNull(tipoPessoa)) {
            where.append("\n AND A.TIPOPESSOA").append(" = :tipoPessoa");
        }
        if (Objects.nonNull(nome)) {
            where.append(" AND UPPER(A.NOME)").append(" LIKE UPPER(")
                .append(":nomeLike")
                .append(")");
        }
        if (Objects.nonNull(observacao)) {
            where.append(" AND UPPER(A.OBSERVACAO)").append(" LIKE UPPER(")
                .append(":observacaoLike")
                .append(")");
        }
        if (Objects.nonNull(cnpjCpf)) {
            where.append("\n AND A.CNPJ_CPF").append(" = :cnpjCpf ");
        }
        if (Objects.nonNull(fornecedor)) {
            where.append("\n AND A.FORNECEDOR").append(" = :fornecedor");
        }
        if (Objects.nonNull(inicioDataIniSuspensao)) {
            where.append("\n AND (A.DATAINISUSPENSAO").append(" >= :inicioDataIniSuspensao OR A.SITUACAO = 6)");
        }
        if (Objects.nonNull(fimDataIniSuspensao)) {
            where.append("\n AND (A.DATAINISUSPENSAO").append(" <= :fimDataIniSuspensao OR A.SITUACAO = 6)");
        }
        if (Objects.nonNull(inicioDataFinSuspensao)) {
            where.append("\n AND (A.DATAFIMSUSPENSAO").append(" >= :inicioDataFinSuspensao OR A.SITUACAO = 6)");
        }
        if (Objects.nonNull(fimDataFinSuspensao)) {
            where.append("\n AND (A.DATAFIMSUSPENSAO").append(" <= :fimDataFinSuspensao OR A.SITUACAO = 6)");
        }
        if (Boolean.TRUE.equals(somenteSuspensos)) {
            where.append("\n AND A.SITUACAO").append(" NOT IN (0)");
        }

        return where.toString();
    }

    /**
     * Registers one entry per non-null field, and addNome and addObservacao register two each.
     * Order does not matter because entries are keyed by name. The map can hold names a fragment
     * never references, such as nome beside nomeLike; named-parameter lookup reads only the names
     * present in the SQL.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        addPessoa(params);
        addIdUnico(params);
        addTipoPessoa(params);
        addNome(params);
        addCnpjCpf(params);
        addFornecedor(params);
        addSituacao(params);
        addDatasSuspensao(params);
        addObservacao(params);
        return params;
    }

    private void addPessoa(MapSqlParameterSource params) {
        if (Objects.nonNull(pessoa)) {
            params.addValue("pessoa", pessoa, Types.NUMERIC);
        }
    }

    private void addIdUnico(MapSqlParameterSource params) {
        if (Objects.nonNull(idUnico)) {
            params.addValue("idUnico", idUnico, Types.NUMERIC);
        }
    }

    private void addTipoPessoa(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoPessoa)) {
            params.addValue("tipoPessoa", tipoPessoa, Types.VARCHAR);
        }
    }

    private void addNome(MapSqlParameterSource params) {
        if (Objects.nonNull(nome)) {
            params.addValue("nome", nome, Types.VARCHAR);
            // The SqlUtils.toSqlLike form is stored as nomeLike, which montaWhereUnico places
            // inside UPPER(...) LIKE UPPER(...).
            params.addValue("nomeLike", SqlUtils.toSqlLike(nome), Types.VARCHAR);
        }
    }

    private void addCnpjCpf(MapSqlParameterSource params) {
        if (Objects.nonNull(cnpjCpf)) {
            params.addValue("cnpjCpf", cnpjCpf, Types.VARCHAR);
        }
    }

    private void addFornecedor(MapSqlParameterSource params) {
        if (Objects.nonNull(fornecedor)) {
            params.addValue("fornecedor", fornecedor, Types.VARCHAR);
        }
    }

    private void addSituacao(MapSqlParameterSource params) {
        if (Objects.nonNull(situacao)) {
            params.addValue("situacao", situacao, Types.NUMERIC);
        }
    }

    private void addObservacao(MapSqlParameterSource params) {
        if (Objects.nonNull(observacao)) {
            params.addValue("observacao", observacao, Types.VARCHAR);
            params.addValue("observacaoLike", SqlUtils.toSqlLike(observacao), Types.VARCHAR);
        }
    }

    /**
     * The dates stay as the strings supplied but are declared as Types.DATE, so turning the text
     * into a date happens when the driver binds it.
     */
    private void addDatasSuspensao(MapSqlParameterSource params) {
        if (Objects.nonNull(inicioDataIniSuspensao)) {
            params.addValue("inicioDataIniSuspensao", inicioDataIniSuspensao, Types.DATE);
        }
        if (Objects.nonNull(fimDataIniSuspensao)) {
            params.addValue("fimDataIniSuspensao", fimDataIniSuspensao, Types.DATE);
        }
        if (Objects.nonNull(inicioDataFinSuspensao)) {
            params.addValue("inicioDataFinSuspensao", inicioDataFinSuspensao, Types.DATE);
        }
        if (Objects.nonNull(fimDataFinSuspensao)) {
            params.addValue("fimDataFinSuspensao", fimDataFinSuspensao, Types.DATE);
        }
    }
    
    /**
     * Builds one term per set field and joins the terms with " and ". If nothing is set, the
     * result is an empty string. Text fields are escaped and quoted. nome, cnpjCpf and observacao
     * are wrapped in asterisks, and dates use =ge= and =le= bounds. For example, nome a"b with
     * tipo 3 yields pessoa.nome=="*a\"b*" and tipo.id==3.
     */
    public String toOxy() {
    	List<String> filter = new ArrayList<String>();
    	Optional.ofNullable(this.nome).ifPresent(nome -> filter.add(String.format("pessoa.nome==\"*%s*\"", escapeOxy(nome))));
    	Optional.ofNullable(this.cnpjCpf).ifPresent(cnpjCpf -> filter.add(String.format("pessoa.cnpjCpf==\"*%s*\"", escapeOxy(cnpjCpf))));
    	Optional.ofNullable(this.inicioDataIniSuspensao).ifPresent(inicioDataIniSuspensao -> filter.add(String.format("dataRestricaoInicio=ge=\"%s\"", escapeOxy(inicioDataIniSuspensao))));
    	Optional.ofNullable(this.fimDataIniSuspensao).ifPresent(fimDataIniSuspensao -> filter.add(String.format("dataRestricaoInicio=le=\"%s\"", escapeOxy(fimDataIniSuspensao))));
    	Optional.ofNullable(this.inicioDataFinSuspensao).ifPresent(inicioDataFinSuspensao -> filter.add(String.format("dataRestricaoFim=ge=\"%s\"", escapeOxy(inicioDataFinSuspensao))));
    	Optional.ofNullable(this.fimDataFinSuspensao).ifPresent(fimDataFinSuspensao -> filter.add(String.format("dataRestricaoFim=le=\"%s\"", escapeOxy(fimDataFinSuspensao))));
    	Optional.ofNullable(this.observacao).ifPresent(observacao -> filter.add(String.format("observacao==\"*%s*\"", escapeOxy(observacao))));
    	// Numeric ids are written bare, without quotes or escaping, because they come from Long
    	// fields.
    	Optional.ofNullable(this.tipo).ifPresent(tipo -> filter.add(String.format("tipo.id==%d", tipo)));
    	// The lambda parameter is named tipo, but the value formatted is the entidade field, which
    	// holds the same value here. The term is one parenthesised group holding two tests:
    	// entidades==null and entidades.id equal to the value.
    	Optional.ofNullable(this.entidade).ifPresent(tipo -> filter.add(String.format("(entidades==null,entidades.id==%s)", entidade)));
    	if (Boolean.TRUE.equals(this.mostraPortal)) {
    		filter.add("mostraPortal==true");
    	}
    	return String.join(" and ", filter);
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the reverse order, the backslash added
     * in front of each quote would itself be doubled. For example, a"b becomes a\"b, and a\b
     * becomes a\\b.
     */
    private static String escapeOxy(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
