/*
 * Runs tax-collection queries read from classpath SQL resources, with no pagination. Each row is
 * mapped by bean property name. findReceitasArrecadacao binds the params as they are. The
 * by-neighbourhood query fills its $[filtroLogradouro] marker with a street clause or with
 * nothing. The cancellation summary builds its own parameter source from explicit arguments.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.DateUtils;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.ResumoRenunciaArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoBairroDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ArrecadacaoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.ArrecadacaoParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class ArrecadacaoRepositoryImpl implements ArrecadacaoRepository {

  private static final Logger LOGGER = LoggerFactory.getLogger(ArrecadacaoRepositoryImpl.class);

  private static final String RECEITAS_ARRECADACAO = "db/sql/aise/receitas-arrecadacao.sql";
  private static final String RECEITAS_ARRECADACAO_BAIRROS = "db/sql/aise/receitas-arrecadacao-por-bairros.sql";
  private static final String CANCELAMENTO_SQL = "db/sql/aise/cancelamento.sql";

  private final DatasourceWrapper datasourceWrapper;

  @Autowired
  public ArrecadacaoRepositoryImpl(DatasourceWrapper datasourceWrapper) {
    this.datasourceWrapper = datasourceWrapper;
  }

  @Override
  public List<ArrecadacaoDTO> findReceitasArrecadacao(ArrecadacaoParams params) {
    String sql = FileUtils.readResourceAsString(RECEITAS_ARRECADACAO);

    // The guard skips building the SQL and params strings when debug logging is off.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(sql);
      LOGGER.debug(params.toString());
    }

    return this.datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(),
        new RalronexBeanPropertyRowMapper<>(ArrecadacaoDTO.class));
  }

  @Override
  public List<ArrecadacaoBairroDTO> findReceitasArrecadacaoPorBairros(ArrecadacaoParams params) {
    String sql = FileUtils.readResourceAsString(RECEITAS_ARRECADACAO_BAIRROS);
    MapSqlParameterSource parameter = params.toJdbcParameter();
    // The marker is replaced on both branches, so it never reaches the database. A street "rua a"
    // is bound as "%rua a%" and compared uppercased and run through tiraAcento on both sides.
    if (params.getLogradouro().isPresent()) {
      sql = sql.replace("$[filtroLogradouro]",
          " AND ${db.aise.schema}.tiraAcento(UPPER(LOGR.DESCRICAO)) LIKE ${db.aise.schema}.tiraAcento(UPPER(:filtroLogradouro))");
      parameter.addValue("filtroLogradouro", "%" + params.getLogradouro().get() + "%");
    } else {
      sql = sql.replace("$[filtroLogradouro]", "");
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(sql);
      LOGGER.debug(params.toString());
    }

    return this.datasourceWrapper.getJdbcTemplate().query(sql, parameter,
        new RalronexBeanPropertyRowMapper<>(ArrecadacaoBairroDTO.class));
  }

  @Override
  public List<ResumoRenunciaArrecadacaoDTO> findResumoCancelamentos(Long entidade, LocalDate dataInicial, LocalDate dataFinal,
                                                                    Collection<Long> tiposMovimento, Collection<Long> classificacaoTributos) {
    String sql = FileUtils.readResourceAsString(CANCELAMENTO_SQL);

    MapSqlParameterSource params = new MapSqlParameterSource();
    params.addValue("entidade", entidade);
    // Both dates go through DateUtils.fromLocalDate and are typed DATE for the driver.
    params.addValue("dataInicial", DateUtils.fromLocalDate(dataInicial), Types.DATE);
    params.addValue("dataFinal", DateUtils.fromLocalDate(dataFinal), Types.DATE);
    // anoFinal is the year of dataFinal, so 2023-12-31 gives 2023. dataFinal must not be null,
    // since getYear is called on it here and in the debug log.
    params.addValue("anoFinal", dataFinal.getYear());
    // A Collection bound to a named parameter is expanded by Spring's named-parameter template
    // into a comma-separated list, as used by an IN clause.
    params.addValue("tiposMovimento", tiposMovimento);
    params.addValue("classificacaoTributos", classificacaoTributos);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(sql);
      LOGGER.debug("entidade={}, dataInicial={}, dataFinal={}, anoFinal={}, tiposMovimento={}, classificacaoTributos={}",
          entidade, dataInicial, dataFinal, dataFinal.getYear(), tiposMovimento, classificacaoTributos);
    }

    return this.datasourceWrapper.getJdbcTemplate()
        .query(sql, params, new RalronexBeanPropertyRowMapper<>(ResumoRenunciaArrecadacaoDTO.class));
  }

}
