/*
 * Runs statistics queries against the protocol database, loading each SQL script from a classpath
 * resource on every call and executing it through the injected datasource wrapper's
 * named-parameter JDBC template. The average response value uses a script chosen by database
 * platform and gets an optional year clause appended. The statistics list fills a placeholder with
 * an optional year filter. The three series queries share one parameter builder, which adds a
 * protocol entity resolved through the entity service. No state is kept between calls apart from
 * the two injected collaborators.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.protocportal.dto.EstatisticaDTO;
import br.com.ralronex.portaltransparencia.protocportal.dto.SerieItemDTO;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaRepository;
import br.com.ralronex.portaltransparencia.protocportal.resource.params.EstatisticaParams;
import br.com.ralronex.portaltransparencia.protocportal.service.EntidadeProtocoloService;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class EstatisticaRepositoryImpl implements EstatisticaRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(EstatisticaRepositoryImpl.class);

    /**
     * Only one of these two scripts is used, picked by getSQL from the wrapper's platform; both
     * must return a single numeric column.
     */
    private static final String MEDIA_RESPOSTAS_ORACLE = "db/sql/protoc/media-respostas-estatistica-oracle.sql";
    private static final String MEDIA_RESPOSTAS_POSTGRES = "db/sql/protoc/media-respostas-estatistica-postgres.sql";
    /**
     * This script is expected to contain the $[FILTRO] placeholder, which findEstatisticas
     * replaces with the year filter or with nothing.
     */
    private static final String ESTATISTICAS = "db/sql/protoc/estatisticas.sql";
    private static final String PROCESSOS_POR_SEXO = "db/sql/protoc/ProcessosPorSexo.sql";
    private static final String PROCESSOS_POR_IDADE = "db/sql/protoc/ProcessosPorIdade.sql";
    private static final String PROCESSOS_POR_ESCOLARIDADE = "db/sql/protoc/ProcessosPorEscolaridade.sql";

    /**
     * Supplies both the platform check and the JDBC template, so the chosen script dialect always
     * matches the connection it runs on.
     */
    private final DatasourceWrapper datasourceWrapper;

    /**
     * Used only by toSerieParameter, to turn the portal entity from the params into a protocol
     * entity id.
     */
    private final EntidadeProtocoloService entidadeProtocoloService;

    @Autowired
    public EstatisticaRepositoryImpl(@Qualifier("wrapperProtocolo") DatasourceWrapper datasourceWrapper,
            EntidadeProtocoloService entidadeProtocoloService) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeProtocoloService = entidadeProtocoloService;
    }

    @Override
    public BigDecimal getMediaResposta(EstatisticaParams params) {
        // The file chosen by platform must end inside a WHERE clause, since the year filter is
        // appended with AND.
        final StringBuilder query = new StringBuilder(getSQL());

        // The clause binds :exercicio, so that name must be among the parameters built by
        // toJdbcParameter when the year is present.
        params.getExercicio().ifPresent(item -> query.append(" AND A.ANO = :exercicio "));

        consoleLogger(query);

        // queryForObject requires exactly one row; Spring throws
        // IncorrectResultSizeDataAccessException for zero or several rows.
        final BigDecimal result = datasourceWrapper.getJdbcTemplate().queryForObject(query.toString(), params.toJdbcParameter(), BigDecimal.class);
        // Rounded to two decimals, half up: 3.456 becomes 3.46 and 2.345 becomes 2.35.
        return result.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The level check skips building the SQL string when debug logging is off.
     */
    private void consoleLogger(StringBuilder query) {
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(query.toString());
        }
    }

    @Override
    public List<EstatisticaDTO> findEstatisticas(EstatisticaParams params) {
        final String sql = FileUtils.readResourceAsString(ESTATISTICAS);

        final StringBuilder filtro = new StringBuilder();
        // With no year the filter stays empty and the placeholder is simply removed.
        // String.replace swaps every occurrence of $[FILTRO].
        params.getExercicio().ifPresent(item -> filtro.append(" WHERE E.EXERCICIO = :exercicio "));
        final StringBuilder query = new StringBuilder(sql.replace("$[FILTRO]", filtro.toString()));

        consoleLogger(query);

        // Each result row becomes one EstatisticaDTO, with columns matched to properties by name.
        return datasourceWrapper.getJdbcTemplate().query(query.toString(),
                params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(EstatisticaDTO.class));
    }

    /**
     * Any platform that is not Postgres gets the Oracle script.
     */
    private String getSQL() {
        if (SqlUtils.isPostgres(datasourceWrapper.getPlatform())) {
            return FileUtils.readResourceAsString(MEDIA_RESPOSTAS_POSTGRES);
        } else {
            return FileUtils.readResourceAsString(MEDIA_RESPOSTAS_ORACLE);
        }
    }

    /**
     * These three queries take the year (:exercicio) and the protocol entity (:entidade, null when
     * the portal entity has none) and map each row to a SerieItemDTO by column name.
     */
    @Override
    public List<SerieItemDTO> findProcessosPorGenero(EstatisticaParams params) {
        final String sql = FileUtils.readResourceAsString(PROCESSOS_POR_SEXO);
        return datasourceWrapper.getJdbcTemplate().query(sql, toSerieParameter(params), new RalronexBeanPropertyRowMapper<>(SerieItemDTO.class));
    }

    @Override
    public List<SerieItemDTO> findProcessosPorIdade(EstatisticaParams params) {
        final String sql = FileUtils.readResourceAsString(PROCESSOS_POR_IDADE);
        return datasourceWrapper.getJdbcTemplate().query(sql, toSerieParameter(params), new RalronexBeanPropertyRowMapper<>(SerieItemDTO.class));
    }

    @Override
    public List<SerieItemDTO> findProcessosPorEscolaridade(EstatisticaParams params) {
        final String sql = FileUtils.readResourceAsString(PROCESSOS_POR_ESCOLARIDADE);
        return datasourceWrapper.getJdbcTemplate().query(sql, toSerieParameter(params), new RalronexBeanPropertyRowMapper<>(SerieItemDTO.class));
    }

    /**
     * The series queries start from the same base parameters as the other queries and add only
     * :entidade. A missing entity in the params, or an empty Optional from getEntidadeProtocolo,
     * both bind null. Types.NUMERIC is declared so that a null value still reaches the driver with
     * an explicit SQL type.
     */
    private MapSqlParameterSource toSerieParameter(EstatisticaParams params) {
        final MapSqlParameterSource parameter = params.toJdbcParameter();
        parameter.addValue("entidade", params.getEntidade()
                .flatMap(entidadeProtocoloService::getEntidadeProtocolo).orElse(null), Types.NUMERIC);
        return parameter;
    }
}
