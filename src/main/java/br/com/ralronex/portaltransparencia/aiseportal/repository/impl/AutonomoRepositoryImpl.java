/*
 * Runs the autonomo SQL resource files on the wrapped JDBC template and maps the rows into
 * ServidorDTO or ServidorDadosFinanceirosDTO. Each public method first passes the params to
 * EntidadeAiseService.setCodigoEntidadeAise and only then calls toJdbcParameter, so whatever that
 * call sets on the params reaches the bound values. The paged listing adds name and lotacao
 * filters, then ordering and paging, and takes its total from a separate count over the unordered,
 * unpaged SQL. The single lookup reuses the same base file with a code filter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosFinanceirosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AutonomoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class AutonomoRepositoryImpl implements AutonomoRepository {

	private static final String AUTONOMOS_SQL = "db/sql/aise/autonomos.sql";

	private static final String AUTONOMOS_DADOS_FINANCEIROS_SQL = "db/sql/aise/autonomo-dados-financeiro.sql";

	private final EntidadeAiseService entidadeAiseService;

	private static final Logger LOGGER = LoggerFactory.getLogger(AutonomoRepositoryImpl.class);

	private final DatasourceWrapper datasourceWrapper;

	public AutonomoRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
		this.datasourceWrapper = datasourceWrapper;
		this.entidadeAiseService = entidadeAiseService;

	}

	@Override
	public Page<ServidorDTO> loadAutonomos(ServidorParams params, Pageable pageable) {
		// Must run before toJdbcParameter below, so the parameter source built from params sees
		// its effect.
		entidadeAiseService.setCodigoEntidadeAise(params);

		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(AUTONOMOS_SQL));
		sql.append(getSqlComplementar(params));

		// Ordering and paging go only into query. sql stays unordered and unpaged because
		// getQuantidadeServidores wraps it for the total.
		String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), "ORDER BY NOME");

		query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());
		MapSqlParameterSource parameter = params.toJdbcParameter();

		LOGGER.debug(sql.toString());
		LOGGER.debug(params.toString());

		List<ServidorDTO> autonomos = datasourceWrapper.getJdbcTemplate().query(query, parameter,
				new RalronexBeanPropertyRowMapper<>(ServidorDTO.class));

		// The total comes from the count query, not autonomos.size(), so the page reports every
		// matching row rather than only this page's rows.
		return new PageImpl<>(autonomos, pageable, this.getQuantidadeServidores(sql.toString(), parameter));
	}

	@Override
	public Optional<ServidorDTO> loadAutonomo(ServidorParams params) {

		entidadeAiseService.setCodigoEntidadeAise(params);

		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(AUTONOMOS_SQL));

		// This is the only filter added to the base SQL, and no paging applies. Every row matching
		// the code is fetched, all but the first are dropped, and no match gives an empty
		// Optional.
		sql.append(" AND AUT.AUTONOMO = :codigo ");

		List<ServidorDTO> servidores = datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(ServidorDTO.class));

		return servidores.stream().findFirst();
	}

	@Override
	public List<ServidorDadosFinanceirosDTO> loadDadosFinanceiros(ServidorParams servidorParams) {
		entidadeAiseService.setCodigoEntidadeAise(servidorParams);

		String query = FileUtils.readResourceAsString(AUTONOMOS_DADOS_FINANCEIROS_SQL);
		MapSqlParameterSource parameter = servidorParams.toJdbcParameter();

		LOGGER.debug(query);
		LOGGER.debug(servidorParams.toString());

		return datasourceWrapper.getJdbcTemplate().query(query, parameter,
				new RalronexBeanPropertyRowMapper<>(ServidorDadosFinanceirosDTO.class));
	}

	/**
	 * Wraps the filtered SQL as a derived table aliased COUNT and counts its rows. It uses the
	 * same parameter source as the page query, so both see the same filters.
	 */
	private Long getQuantidadeServidores(String query, MapSqlParameterSource parameter) {

		StringBuilder queryCount = new StringBuilder("SELECT COUNT(*) FROM (");
		queryCount.append(query);
		queryCount.append(") COUNT");

		return datasourceWrapper.getJdbcTemplate().queryForObject(queryCount.toString(), parameter, Long.class);
	}

	private String getSqlComplementar(ServidorParams params) {
		StringBuilder sqlComplementar = new StringBuilder();
		// Appended directly after the base SQL: the name filter applies to P.NOME and the lotacao
		// filter to L.DESCRICAO, with the schema token passed through unchanged.
		sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "P.NOME", params.getNomeServidor()));
		sqlComplementar.append(SqlUtils.andLike("${db.aise.schema}", "L.DESCRICAO", params.getLotacao()));

		return sqlComplementar.toString();
	}

}
