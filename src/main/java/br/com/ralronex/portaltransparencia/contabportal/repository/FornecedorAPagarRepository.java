/*
 * Lists suppliers with amounts to pay and totals their values. Both public methods read the same
 * SQL resource and fill its $[FILTRO] placeholder from FornecedorAPagarParams.montaFiltro.
 * findFornecedores then orders, pages and counts the result, while findFornecedoresTotais wraps it
 * in a SUM of each amount column.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.FornecedorAPagarDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.FornecedorAPagarParams;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class FornecedorAPagarRepository {

  private static final String FORNECEDORAPAGAR = "db/sql/contab/fornecedorAPagar.sql";

  private final DatasourceWrapper datasourceWrapper;

  @Autowired
  public FornecedorAPagarRepository(DatasourceWrapper datasourceWrapper) {

    this.datasourceWrapper = datasourceWrapper;
  }

  /**
   * Wraps the given SQL as a subquery aliased X and counts its rows, so the caller decides what is
   * counted; findFornecedores passes the filtered SQL from before ordering and paging, which gives
   * the total of all matching suppliers.
   */
  private Long getCount(String sql, MapSqlParameterSource params) {

    StringBuilder sqlCount = new StringBuilder();

    sqlCount.append("SELECT COUNT(*) AS TOTAL");
    sqlCount.append(" FROM (");
    sqlCount.append(sql);
    sqlCount.append(") X");

    return datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), params, Long.class);
  }

  public Page<FornecedorAPagarDTO> findFornecedores(Pageable pageable, FornecedorAPagarParams params) {

    String sql = FileUtils.readResourceAsString(FORNECEDORAPAGAR);
    sql = sql.replace("$[FILTRO]", params.montaFiltro(datasourceWrapper.getPlatform()));

    // Ordering is applied before paging, so each page is a slice of one ordered result.
    String queryOrder = SqlUtils.aplicaOrdenacao(pageable, sql, " ORDER BY X.NOME ");
    String queryPaginado = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

    List<FornecedorAPagarDTO> list = datasourceWrapper.getJdbcTemplate().query(queryPaginado, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(FornecedorAPagarDTO.class));

    return new PageImpl<>(list, pageable, getCount(sql, params.toJdbcParameter()));
  }

  public FornecedorAPagarDTO findFornecedoresTotais(FornecedorAPagarParams params) {

    String sql = FileUtils.readResourceAsString(FORNECEDORAPAGAR);
	String filtro = params.montaFiltro(datasourceWrapper.getPlatform());
    
    sql = sql.replace("$[FILTRO]", filtro);

    StringBuilder sb = new StringBuilder();

    // The query returns only these six sum columns over the filtered rows.
    sb.append("SELECT SUM(X.EMPENHADO) AS EMPENHADO,");
    sb.append("       SUM(X.ANULADO) AS ANULADO,");
    sb.append("       SUM(X.LIQUIDADO) AS LIQUIDADO,");
    sb.append("       SUM(X.RETIDO) AS RETIDO,");
    sb.append("       SUM(X.PAGO) AS PAGO,");
    sb.append("       SUM(X.APAGAR) AS APAGAR");
    sb.append(" FROM (       ");
    sb.append(sql);
    sb.append(" ) X");

    List<FornecedorAPagarDTO> list = datasourceWrapper.getJdbcTemplate().query(sb.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(FornecedorAPagarDTO.class));

    // An aggregate without GROUP BY returns exactly one row, so index 0 exists even when no
    // supplier matches; each SUM is then NULL.
    return list.get(0);
  }

}
