/*
 * Queries garage movements from the database with optional filters, sorting and paging, and also
 * looks up a single movement by number. For a page, the filter clauses are appended to the base
 * script, then an ORDER BY, then the paging text. The count script receives the same filters, so
 * the total matches the rows the page is cut from. Both queries bind named parameters built from
 * the same search params.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentoGaragemDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.MovimentoGaragemRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.MovimentoGaragemParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class MovimentoGaragemRepositoryImpl implements MovimentoGaragemRepository {

  private static final Logger LOGGER = LoggerFactory.getLogger(MovimentoGaragemRepositoryImpl.class);
  private static final String MOVIMENTO_GARAGEM = "db/sql/contab/movimentoGaragem.sql";
  private static final String MOVIMENTO_GARAGEM_COUNT = "db/sql/contab/movimentoGaragemCount.sql";

  private final DatasourceWrapper datasourceWrapper;

  @Autowired
  public MovimentoGaragemRepositoryImpl(DatasourceWrapper datasourceWrapper) {
    this.datasourceWrapper = datasourceWrapper;
  }

  @Override
  public Page<MovimentoGaragemDTO> findMovimentosGaragem(MovimentoGaragemParams params, Pageable pageable) {
    String sql = FileUtils.readResourceAsString(MOVIMENTO_GARAGEM);
    String count = FileUtils.readResourceAsString(MOVIMENTO_GARAGEM_COUNT);

    // Filters are appended before ordering and paging because each one adds an AND clause, and
    // those clauses must sit before ORDER BY in the final text.
    StringBuilder query = filtrosMovimentoGaragem(params, sql);

    // The last argument is the fallback ordering: departure date, departure time, then plate
    // letters, plate number and vehicle description.
    String queryOrder = SqlUtils.aplicaOrdenacao(pageable,
        query.toString(),
        "ORDER BY MOV_GARAGEM.DATASAIDA, MOV_GARAGEM.HORASAIDA, VEICULO.LETRAPLACA, VEICULO.NUMEROPLACA, VEICULO.DESCRICAO");

    sql = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());

    consoleLogger(params, sql);

    MapSqlParameterSource parameter = params.toJdbcParameter();

    List<MovimentoGaragemDTO> movimentos = datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
        new RalronexBeanPropertyRowMapper<>(MovimentoGaragemDTO.class));

    // The count script gets the identical filter clauses but no ordering or paging. With 45
    // matching rows and a page size of 10, the page holds 10 rows while the total is 45.
    StringBuilder queryCount = filtrosMovimentoGaragem(params, count);

    Long total = datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);

    return new PageImpl<>(movimentos, pageable, total);
  }

  private void consoleLogger(MovimentoGaragemParams params, String sql) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(sql);
      LOGGER.debug(params.toString());
    }
  }

  /**
   * Appends one AND clause for each filter that is present and leaves the others out; with only
   * veiculo and letraPlaca set, two clauses are added. The base text must already end inside a
   * WHERE so that each appended AND is valid.
   */
  private StringBuilder filtrosMovimentoGaragem(MovimentoGaragemParams params, String sql) {
    StringBuilder query = new StringBuilder(sql);

    params.getData().ifPresent(item -> {
      query.append("   AND CAST(MOV_GARAGEM.DATASAIDA AS DATE) = :data ");
    });

    params.getVeiculo().ifPresent(item -> {
      query.append("   AND MOV_GARAGEM.VEICULO = :veiculo ");
    });

    params.getLetraPlaca().ifPresent(item -> {
      // Both sides are upper-cased, so the plate-letter match ignores case.
      query.append("   AND UPPER(VEICULO.LETRAPLACA) LIKE UPPER(:letraPlaca) ");
    });

    params.getNumeroPlaca().ifPresent(item -> {
      query.append("   AND VEICULO.NUMEROPLACA LIKE :numeroPlaca ");
    });

    return query;
  }

  @Override
  public Optional<MovimentoGaragemDTO> findMovimentoGaragem(MovimentoGaragemParams params) {
    StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(MOVIMENTO_GARAGEM));
    // Only the number condition is added here. The optional filters of the page search are not
    // applied, and no ordering or paging is used.
    query.append(" AND MOV_GARAGEM.NUMERO = :numero ");
    consoleLogger(params, query.toString());
    RalronexBeanPropertyRowMapper<MovimentoGaragemDTO> rowMapper = new RalronexBeanPropertyRowMapper<>(
        MovimentoGaragemDTO.class);
    // If several rows share the number, only the first row returned is kept. No rows give an empty
    // Optional.
    return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(), rowMapper).stream()
        .findFirst();
  }
}
