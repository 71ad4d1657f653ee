/*
 * Queries business licences. findAlvaras runs a paged list with optional name, trade-name and
 * CNPJ/CPF filters, and findAlvara fetches one person's licence. findAlvaraArquivos lists licence
 * files, and getArquivo reads one file from a schema whose name is spliced into the SQL. All three
 * licence queries set the entity on the params before binding them. findAlvara and findAlvaras
 * share the base SQL from alvarasSql, which may add a year filter. The list's total comes from
 * SqlUtils.createSQLCount over the filtered text before ordering and paging.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.AlvaraDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AlvaraRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AlvaraParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class AlvaraRepositoryImpl implements AlvaraRepository {

  private static final String ALVARAS = "db/sql/aise/alvaras.sql";
  private static final String ALVARAS_ARQUIVOS = "db/sql/aise/alvaras-arquivos.sql";
  private static final String ALVARA_ARQUIVO = "db/sql/aise/alvaras-arquivo.sql";

  private final EntidadeAiseService entidadeAiseService;
  private final DatasourceWrapper datasourceWrapper;
  private final ArquivoService arquivoService;

  @Autowired
  public AlvaraRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService,
      ArquivoService arquivoService) {
    this.datasourceWrapper = datasourceWrapper;
    this.entidadeAiseService = entidadeAiseService;
    this.arquivoService = arquivoService;
  }

  @Override
  public Page<AlvaraDTO> findAlvaras(AlvaraParams params, Pageable pageable) {
    this.entidadeAiseService.setCodigoEntidadeAise(params);
    StringBuilder sql = alvarasSql(params);
    MapSqlParameterSource parameter = params.toJdbcParameter();

    // Name and trade name match anywhere in the value through %...%. Unlike
    // AfastamentoRepositoryImpl, no UPPER or tiraAcento normalisation is applied.
    if (Objects.nonNull(params.getNome())) {
      sql.append(" AND P.NOME LIKE :filtroNome");
      parameter.addValue("filtroNome", "%" + params.getNome() + "%");
    }

    if (Objects.nonNull(params.getNomeFantasia())) {
      sql.append(" AND P.NOMEFANTASIA LIKE :filtroNomeFantasia");
      parameter.addValue("filtroNomeFantasia", "%" + params.getNomeFantasia() + "%");
    }

    // CNPJ/CPF is an exact match, so the value must be formatted as stored.
    if (Objects.nonNull(params.getCnpjCpf())) {
      sql.append(" AND P.CNPJ_CPF = :filtroCnpjCpf");
      parameter.addValue("filtroCnpjCpf", params.getCnpjCpf());
    }

    // The count is taken on the filtered SQL before ordering and paging, so the total covers all
    // matches.
    Long total = datasourceWrapper.getJdbcTemplate().queryForObject(SqlUtils.createSQLCount(sql.toString()),
        parameter, Long.class);

    String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), " ORDER BY P.NOME");
    query = SqlUtils.aplicaPaginacao(pageable, query, this.datasourceWrapper.getPlatform());

    return new PageImpl<>(this.datasourceWrapper.getJdbcTemplate().query(query, parameter,
        new RalronexBeanPropertyRowMapper<>(AlvaraDTO.class)), pageable, total);
  }

  @Override
  public AlvaraDTO findAlvara(AlvaraParams params) {
    this.entidadeAiseService.setCodigoEntidadeAise(params);
    StringBuilder sql = alvarasSql(params);
    // queryForObject expects exactly one row. Spring throws EmptyResultDataAccessException when
    // none matches and IncorrectResultSizeDataAccessException when more than one does.
    sql.append(" AND P.PESSOA = :pessoa ");
    return this.datasourceWrapper.getJdbcTemplate().queryForObject(sql.toString(), params.toJdbcParameter(),
        new RalronexBeanPropertyRowMapper<>(AlvaraDTO.class));
  }

  /**
   * The licences valid into the year asked; without a year, every licence of the entity.
   */
  private StringBuilder alvarasSql(AlvaraParams params) {
    StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(ALVARAS));
    if (Objects.nonNull(params.getExercicio())) {
      // For example, exercicio 2023 keeps licences whose validity date falls in 2023 or any later
      // year.
      sql.append(" AND EXTRACT(YEAR FROM CG.DATAVALIDADEALVARA) >= :exercicio");
    }
    return sql;
  }

  @Override
  public List<AlvaraDTO> findAlvaraArquivos(AlvaraParams params) {
    this.entidadeAiseService.setCodigoEntidadeAise(params);
    String sql = FileUtils.readResourceAsString(ALVARAS_ARQUIVOS);
    return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
        new RalronexBeanPropertyRowMapper<>(AlvaraDTO.class));
  }

  @Override
  public ArquivoDTO getArquivo(Long idArquivo) {
    // String.replace substitutes every occurrence of the schema_eloarquivo text with the schema
    // name from ArquivoService.
    String sql = FileUtils.readResourceAsString(ALVARA_ARQUIVO).replace("schema_eloarquivo",
        arquivoService.getNomeSchemaEloArquivo());
    MapSqlParameterSource params = new MapSqlParameterSource();
    // The id is bound with an explicit NUMERIC type rather than one inferred from the Long.
    params.addValue("id", idArquivo, Types.NUMERIC);
    return this.datasourceWrapper.getJdbcTemplate().queryForObject(sql, params,
        new RalronexBeanPropertyRowMapper<>(ArquivoDTO.class));
  }

}
