/*
 * Runs a paged query over leave records. The SQL text is loaded from a classpath resource, and an
 * AND clause is appended for each filter present in the params. Ordering and pagination for the
 * datasource's platform are applied next. The total comes from a COUNT wrapped around the filtered
 * SQL before ordering and paging, so it covers every matching row and not just the page.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AfastamentoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AfastamentoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AfastamentoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class AfastamentoRepositoryImpl implements AfastamentoRepository {

  private static final Logger LOGGER = LoggerFactory.getLogger(AfastamentoRepositoryImpl.class);

  private final EntidadeAiseService entidadeAiseService;

  private static final String AFASTAMENTOS = "db/sql/aise/afastamentos.sql";

  private final DatasourceWrapper datasourceWrapper;

  @Autowired
  public AfastamentoRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
    this.datasourceWrapper = datasourceWrapper;
    this.entidadeAiseService = entidadeAiseService;
  }

  @Override
  public Page<AfastamentoDTO> findAfastamentos(AfastamentoParams params, Pageable pageable) {
    // Runs before params.toJdbcParameter() below, so the JDBC parameters are built from the params
    // after this call.
    this.entidadeAiseService.setCodigoEntidadeAise(params);

    final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(AFASTAMENTOS));
    final StringBuilder filtro = new StringBuilder();

    // A null flag counts as true, so by default only current leaves are kept. These start on or
    // before :dataAtual and end on or after it or have no end, and rows with F.SITUACAO 3 are
    // excluded. Nothing here adds :dataAtual to the parameters.
    if (params.getAfastamentoVigente() == null || params.getAfastamentoVigente()) {
      filtro.append(" AND F.SITUACAO <> 3");
      filtro.append(" AND ((MA.DATAINICIAL <= :dataAtual)");
      filtro.append(" AND ((MA.DATAFINAL >= :dataAtual) OR (MA.DATAFINAL IS NULL)))");
    }

    addFilterNome(filtro, params.getNome());
    addFilterDataInicial(filtro, params.getDataInicial());
    addFilterDataFinal(filtro, params.getDataFinal());
    addFilterTipoAfastamento(filtro, params.getTipoAfastamento());

    // Every filter begins with " AND", so the resource text must end where another AND condition
    // can follow.
    sql.append(filtro);

    // ORDER BY NOME is handed to SqlUtils as the ordering text for this query.
    String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), "ORDER BY NOME");
    query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

    MapSqlParameterSource parameter = params.toJdbcParameter();
    // Wraps the name so the LIKE in addFilterNome matches it anywhere: "ana" becomes "%ana%", and
    // both sides are uppercased and run through tiraAcento.
    if (Objects.nonNull(params.getNome())) {
      parameter.addValue("filtroNome", "%" + params.getNome() + "%");
    }
    List<AfastamentoDTO> afastamentos = datasourceWrapper.getJdbcTemplate()
        .query(query, parameter, new RalronexBeanPropertyRowMapper<>(AfastamentoDTO.class));

    // The count runs on the filtered, unordered, unpaged SQL with the same parameter source, so
    // the filters and bound values match the data query.
    return new PageImpl<>(afastamentos, pageable, getQuantidadeAfastamentos(sql.toString(), parameter));
  }

  private void addFilterNome(StringBuilder sql, String valor) {
    if (Objects.nonNull(valor)) {
      sql.append(" AND ${db.aise.schema}.tiraAcento(UPPER(P.NOME)) LIKE ${db.aise.schema}.tiraAcento(UPPER(:filtroNome))");
    }
  }

  private void addFilterDataInicial(StringBuilder sql, LocalDate valor) {
    if (Objects.nonNull(valor)) {
      sql.append(" AND (MA.DATAINICIAL >= :dataInicial)");
    }
  }

  private void addFilterDataFinal(StringBuilder sql, LocalDate valor) {
    if (Objects.nonNull(valor)) {
      // Leaves with no end date pass this upper-bound filter.
      sql.append(" AND ((MA.DATAFINAL <= :dataFinal)");
      sql.append(" OR (MA.DATAFINAL IS NULL))");
    }
  }

  private void addFilterTipoAfastamento(StringBuilder sql, Long valor) {
    if (Objects.nonNull(valor)) {
      sql.append(" AND MP.TIPOMOVIMENTACAO = :tipoAfastamento");
    }
  }

  private Long getQuantidadeAfastamentos(String sql, MapSqlParameterSource parameter) {
    // The filtered SQL becomes a derived table aliased COUNT, and its rows are counted as a Long.
    StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (");
    queryCount.append(sql);
    queryCount.append(") COUNT");

    return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);
  }

}
