/*
 * Serves two paged queries over travel allowances. findAjudasCusto reads ajudasCusto.sql and puts
 * optional matricula and nome clauses where the $[FILTRO] marker sits. It then runs an ordered,
 * paged data query and a COUNT over the same filtered text. findAjudaCusto reads ajudaCusto.sql
 * with no filter or added ordering and pages it the same way. Each method sets the entity on the
 * params first, and both queries bind the same parameters.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AjudaCustoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorAjudaCustoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AjudaCustoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AjudaCustoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class AjudaCustoRepositoryImpl implements AjudaCustoRepository {

  private static final Logger LOGGER = LoggerFactory.getLogger(AjudaCustoRepositoryImpl.class);

  /**
   * Marker that must appear in ajudasCusto.sql. addFilter replaces it with the built clauses, or
   * with nothing.
   */
  private static final String FILTRO = "$[FILTRO]";

  private static final String AJUDASCUSTO = "db/sql/aise/ajudasCusto.sql";

  private static final String AJUDACUSTO = "db/sql/aise/ajudaCusto.sql";

  private final EntidadeAiseService entidadeAiseService;

  private final DatasourceWrapper datasourceWrapper;

  @Autowired
  public AjudaCustoRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
    this.datasourceWrapper = datasourceWrapper;
    this.entidadeAiseService = entidadeAiseService;
  }

  @Override
  public Page<ServidorAjudaCustoDTO> findAjudasCusto(AjudaCustoParams params, Pageable pageable) {
    this.entidadeAiseService.setCodigoEntidadeAise(params);

    List<ServidorAjudaCustoDTO> list = fetchServidorAjudaCusto(params, pageable);

    // The count reloads the resource and applies the same addFilter, so its total matches the rows
    // the list query can return.
    StringBuilder sqlCount = new StringBuilder("SELECT COUNT (*) FROM (");
    sqlCount.append(FileUtils.readResourceAsString(AJUDASCUSTO));
    sqlCount = addFilter(params, sqlCount);
    sqlCount.append(" ) AJUDASCUSTO");

    LOGGER.debug(sqlCount.toString());

    final Long total = this.datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(),
        params.toJdbcParameter(), Long.class);

    return new PageImpl<>(list, pageable, total);
  }

  private List<ServidorAjudaCustoDTO> fetchServidorAjudaCusto(AjudaCustoParams params, Pageable pageable) {
    StringBuilder sql = new StringBuilder();
    // append returns the same builder, so this reassignment keeps the same object.
    sql = sql.append(FileUtils.readResourceAsString(AJUDASCUSTO));
    sql = addFilter(params, sql);

    String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(),
        " ORDER BY FF.ENTIDADE,P.NOME,FU.MATRICULA,CA.CARGO,CA.DESCRICAO ");
    query = SqlUtils.aplicaPaginacao(pageable, query, this.datasourceWrapper.getPlatform());

    LOGGER.debug(query);
    LOGGER.debug(params.toString());

    return this.datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(),
        new RalronexBeanPropertyRowMapper<>(ServidorAjudaCustoDTO.class));
  }

  /**
   * Swaps the first $[FILTRO] for an AND clause per present field, or removes it when both are
   * empty. If the marker is missing, indexOf gives -1 and replace throws
   * StringIndexOutOfBoundsException.
   */
  private StringBuilder addFilter(AjudaCustoParams params, StringBuilder sql) {
    StringBuilder filtro = new StringBuilder("");
    // The :matricula and :nome values are expected from params.toJdbcParameter(). No % is added to
    // nome here, so the LIKE matches only the pattern passed in.
    params.getMatricula().ifPresent(m -> filtro.append("\n  AND FF.MATRICULA = :matricula"));
    params.getNome().ifPresent(n -> filtro.append(
        "\n  AND ${db.aise.schema}.tiraAcento(UPPER(P.NOME)) LIKE ${db.aise.schema}.tiraAcento(UPPER(:nome))"));
    final int start = sql.indexOf(FILTRO);
    // end holds the marker's length (9 characters for "$[FILTRO]"), so start + end is just past
    // the marker.
    final int end = FILTRO.length();
    return sql.replace(start, start + end, filtro.toString());
  }

  @Override
  public Page<AjudaCustoDTO> findAjudaCusto(AjudaCustoParams params, Pageable pageable) {
    this.entidadeAiseService.setCodigoEntidadeAise(params);
    final StringBuilder sql = new StringBuilder();
    sql.append(FileUtils.readResourceAsString(AJUDACUSTO));

    final StringBuilder sqlCount = new StringBuilder();
    sqlCount.append("SELECT COUNT (*) FROM (");
    sqlCount.append(FileUtils.readResourceAsString(AJUDACUSTO));
    sqlCount.append(" ) AJUDACUSTO");

    // Only pagination is applied, so any row order comes from the ajudaCusto.sql text itself.
    final String query = SqlUtils.aplicaPaginacao(pageable, sql.toString(), this.datasourceWrapper.getPlatform());
    LOGGER.debug(query);
    LOGGER.debug(params.toString());

    MapSqlParameterSource parameter = params.toJdbcParameter();

    // The data query and the count bind equal parameters: the source built at 215 and a second one
    // built here.
    List<AjudaCustoDTO> list = this.datasourceWrapper.getJdbcTemplate().query(query, params.toJdbcParameter(),
        new RalronexBeanPropertyRowMapper<>(AjudaCustoDTO.class));

    final Long total = this.datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), parameter,
        Long.class);

    return new PageImpl<>(list, pageable, total);
  }

}
