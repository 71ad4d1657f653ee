/*
 * Lists parliamentary amendment rows one page at a time. It reads a SQL resource, appends a WHERE
 * clause built from whichever fields of the params are set, then orders and paginates the result
 * for the current database platform. getFiltros and addFiltrosTexto must agree: every text field
 * that getFiltros turns into a named placeholder is bound under the same name by addFiltrosTexto.
 * The same filtered SQL, before ordering and paging, is wrapped in a COUNT query, so the returned
 * page also carries the total number of matching rows.
 */
package br.com.ralronex.portaltransparencia.admportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.repository.EmendaParlamentarRepositoryCustom;
import br.com.ralronex.portaltransparencia.admportal.resource.params.EmendaParlamentarParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class EmendaParlamentarRepositoryImpl implements EmendaParlamentarRepositoryCustom {

    /**
     * Resource path of the base SELECT; it is read again on every call to findByParams.
     */
    private static final String SQL_EMENDA_PARLAMENTAR = "db/sql/contab/emenda-parlamentar.sql";
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public EmendaParlamentarRepositoryImpl(DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public Page<EmendaParlamentar> findByParams(EmendaParlamentarParams params, Pageable pageable) {
        String filtro = getFiltros(params);
        StringBuilder query = new StringBuilder();
        query.append(FileUtils.readResourceAsString(SQL_EMENDA_PARLAMENTAR)).append(filtro);
        // Ordering comes from the Pageable, and ORDER BY E.ID DESC is handed to SqlUtils as the
        // default order. Both this step and paging build new strings and leave query untouched.
        String queryOrder = SqlUtils.aplicaOrdenacao(pageable, query.toString(), " ORDER BY E.ID DESC ");
        String sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());
        MapSqlParameterSource parameter = params.toJdbcParameter();
        addFiltrosTexto(params, parameter);
        List<EmendaParlamentar> list = datasourceWrapper.getJdbcTemplate().query(sql, parameter,
                new RalronexBeanPropertyRowMapper(EmendaParlamentar.class));
        // query still holds only the base SQL plus filters, so the count covers every matching row
        // rather than one page.
        String qCount = query.toString();
        // A second parameter source is built the same way for the count, so both statements bind
        // identical values.
        MapSqlParameterSource parameterCount = params.toJdbcParameter();
        addFiltrosTexto(params, parameterCount);
        Long total = getQuantidadeEmendas(qCount, parameterCount);
        return new PageImpl(list, pageable, total);

    }

    /**
     * Starting with 1 = 1 lets every optional condition begin with AND; with no field set, the
     * clause matches all rows. The id, entidade, exercicio and numero values are written into the
     * SQL text itself. The four text fields become LIKE conditions that compare accent-stripped,
     * lower-cased columns with named placeholders.
     */
    private String getFiltros(EmendaParlamentarParams params) {
        StringBuilder filtro = new StringBuilder();
        filtro.append(" WHERE 1 = 1 ");
        params.getId().ifPresent(valor -> filtro.append(" AND E.ID = ").append(params.getId().get()));
        params.getEntidade().ifPresent(valor -> filtro.append(" AND E.ENTIDADE = ").append(params.getEntidade().get()));
        params.getExercicio().ifPresent(valor -> filtro.append(" AND E.EXERCICIO = ").append(params.getExercicio().get()));
        params.getNumero().ifPresent(valor -> filtro.append(" AND E.NUMERO = ").append(params.getNumero().get()));

        // Text filters are bound as named parameters
        params.getAutoria().ifPresent(valor -> {
            filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(E.AUTORIA)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroAutoria)) ");
        });
        params.getTipo().ifPresent(valor -> {
            filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(E.TIPO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroTipo)) ");
        });
        params.getFuncao().ifPresent(valor -> {
            filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(E.FUNCAO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroFuncao)) ");
        });
        params.getObjeto().ifPresent(valor -> {
            filtro.append(" AND ${db.contabilidade.schema}.tiraacento(LOWER(E.OBJETO)) LIKE ${db.contabilidade.schema}.tiraacento(LOWER(:filtroObjeto)) ");
        });

        return filtro.toString();
    }

    /**
     * Wraps each text value in % so LIKE matches it anywhere: funcao saude is bound as %saude%.
     * This must run on every parameter source used with SQL from getFiltros, or a placeholder
     * there has no value.
     */
    private void addFiltrosTexto(EmendaParlamentarParams params, MapSqlParameterSource parameter) {
        params.getAutoria().ifPresent(valor -> parameter.addValue("filtroAutoria", "%" + valor + "%"));
        params.getTipo().ifPresent(valor -> parameter.addValue("filtroTipo", "%" + valor + "%"));
        params.getFuncao().ifPresent(valor -> parameter.addValue("filtroFuncao", "%" + valor + "%"));
        params.getObjeto().ifPresent(valor -> parameter.addValue("filtroObjeto", "%" + valor + "%"));
    }

    /**
     * Uses the filtered query as a derived table aliased X and counts its rows. COUNT(*) always
     * yields exactly one row, which is what queryForObject expects.
     */
    private Long getQuantidadeEmendas(String query, MapSqlParameterSource parameter) {
        StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) AS TOTAL FROM (");
        queryCount.append(query);
        queryCount.append(") X");
        return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);
    }
}
