/*
 * Custom cargo queries. Each reads an SQL resource, appends AND filters for the optional params
 * that are present, and maps the rows into CargoFaixaDTO or CargoDTO. findCargos groups, orders
 * and pages the result and counts it with a wrapped query. findFaixas returns every band for the
 * filtered cargo in FAIXA order. findCargosComFaixa matches descriptions by substring. Description
 * comparisons apply LOWER and the schema's tiraacento function to both the column and the bound
 * value.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CargoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CargoFaixaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CargoRepositoryCustom;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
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

public class CargoRepositoryImpl implements CargoRepositoryCustom {

	private static final Logger LOGGER = LoggerFactory.getLogger(CargoRepositoryImpl.class);

	private static final String CARGOS = "db/sql/aise/cargos.sql";

	private static final String CARGO = "db/sql/aise/cargo.sql";

	private static final String CARGOFAIXA = "db/sql/aise/cargo-vinculo-faixa.sql";

	private final EntidadeAiseService entidadeAiseService;
	private final DatasourceWrapper datasourceWrapper;

	@Autowired
	public CargoRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
		this.datasourceWrapper = datasourceWrapper;
		this.entidadeAiseService = entidadeAiseService;
	}

	@Override
	public Page<CargoFaixaDTO> findCargos(CargoParams params, Pageable pageable) {

		// Called before toJdbcParameter further down, so the parameter source reflects its effect.
		entidadeAiseService.setCodigoEntidadeAise(params);

		StringBuilder sql = new StringBuilder();
		sql.append(FileUtils.readResourceAsString(CARGOS));

		// These filters target the cargo table and its joined quadro, grupo and nivel aliases.
		// findFaixas filters the same params on CF columns instead.
		params.getCargo().ifPresent(item -> {
			sql.append("\n   AND C.CARGO = :cargo ");
		});

		params.getQuadro().ifPresent(item -> {
			sql.append("\n   AND QS.QUADROSALARIAL = :quadro ");
		});

		params.getGrupo().ifPresent(item -> {
			sql.append("\n   AND GO.GRUPOOCUPACIONAL = :grupo ");
		});

		params.getNivel().ifPresent(item -> {
			sql.append("\n   AND GN.NIVEL = :nivel ");
		});

		// matches the description or the code, ignoring accents and case
		params.getDescricao().ifPresent(item -> {
			// No % is added around :descricao, so this is a plain equality-like match unless the
			// bound value carries wildcards. findCargosComFaixa, by contrast, wraps the value in
			// %.
			sql.append(" AND (${db.aise.schema}.tiraacento(LOWER(C.DESCRICAO)) LIKE ${db.aise.schema}.tiraacento(LOWER(:descricao)) OR ${db.aise.schema}.tiraacento(LOWER(C.CODIGO)) LIKE ${db.aise.schema}.tiraacento(LOWER(:descricao))) ");
		});
		// GROUP BY must follow every WHERE filter and come before ordering. Because the count
		// below wraps sql including it, the total counts groups, that is page rows, rather than
		// raw joined rows.
		sql.append(
				"\n GROUP BY C.DESCRICAO,CL.DESCRICAO,QS.DESCRICAO,GO.DESCRICAO,GN.DESCRICAO,C.VAGAS,C.SITUACAO,CF.INICIOVALIDADE,CF.ENTIDADE,CF.CARGO,CF.QUADROSALARIAL,CF.GRUPOOCUPACIONAL,CF.NIVEL, ATO.NUMEROATO, ATO.ANOATO, C.OCUPADAS");

		// Ordering and paging go only into query. sqlCount is built from sql so that the total
		// covers every group, not just the current page.
		String query = SqlUtils.aplicaOrdenacao(pageable, sql.toString(),
				"\n ORDER BY C.DESCRICAO,CL.DESCRICAO,QS.DESCRICAO,GO.DESCRICAO,GN.DESCRICAO,CF.INICIOVALIDADE DESC");
		query = SqlUtils.aplicaPaginacao(pageable, query, datasourceWrapper.getPlatform());

		StringBuilder sqlCount = new StringBuilder("SELECT COUNT(*) FROM (");

		sqlCount.append(sql);
		sqlCount.append(") COUNT");

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(query);
			LOGGER.debug(sqlCount.toString());
			LOGGER.debug(params.toString());
		}

		// The count and the page share one parameter source. toJdbcParameter does not bind
		// descricao, so the raw value that the filter above reads is added here.
		final MapSqlParameterSource parameter = params.toJdbcParameter();
		params.getDescricao().ifPresent(item -> parameter.addValue("descricao", item, java.sql.Types.VARCHAR));
		Long total = datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(),
				parameter, Long.class);

		List<CargoFaixaDTO> list = datasourceWrapper.getJdbcTemplate().query(query, parameter,
				new RalronexBeanPropertyRowMapper<>(CargoFaixaDTO.class));

		// The total from the count query, not list.size(), tells PageImpl how many rows exist
		// across all pages.
		return new PageImpl<>(list, pageable, total);
	}

	@Override
	public List<CargoFaixaDTO> findFaixas(CargoParams params) {

		entidadeAiseService.setCodigoEntidadeAise(params);

		StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(CARGO));

		params.getCargo().ifPresent(item -> {
			// CF columns are filtered here, so these conditions are kept apart from the findCargos
			// filters, which use the C, QS, GO and GN aliases.
			query.append("\n   AND CF.CARGO = :cargo ");
		});

		params.getQuadro().ifPresent(item -> {
			query.append("\n   AND CF.QUADROSALARIAL = :quadro ");
		});

		params.getGrupo().ifPresent(item -> {
			query.append("\n   AND CF.GRUPOOCUPACIONAL= :grupo ");
		});

		params.getNivel().ifPresent(item -> {
			query.append("\n   AND CF.NIVEL = :nivel ");
		});

		// Ordering is fixed and there is no paging, so every matching band is returned in FAIXA
		// order.
		query.append("\n ORDER BY GOF.FAIXA");

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(query.toString());
			LOGGER.debug(params.toString());
		}

		return datasourceWrapper.getJdbcTemplate().query(query.toString(), params.toJdbcParameter(),
				new RalronexBeanPropertyRowMapper<>(CargoFaixaDTO.class));

	}

	@Override
	public List<CargoDTO> findCargosComFaixa(CargoParams params) {
		entidadeAiseService.setCodigoEntidadeAise(params);

		StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(CARGOFAIXA));
		// Built before the filter so descricao can be added to the same source that the query
		// later uses.
		MapSqlParameterSource jdbcParameter = params.toJdbcParameter();

		params.getDescricao().ifPresent(item -> {
			// The SQL wraps the value in % on both sides. For example, descricao "Prof" becomes
			// "%prof%" after LOWER and tiraacento, and it matches any description containing that
			// text.
			query.append(" AND ${db.aise.schema}.tiraacento(LOWER(C.DESCRICAO)) LIKE '%' || ${db.aise.schema}.tiraacento(LOWER(:descricao)) || '%' ");
			jdbcParameter.addValue("descricao", item, java.sql.Types.VARCHAR);
		});

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(query.toString());
			LOGGER.debug(params.toString());
		}

		return datasourceWrapper.getJdbcTemplate().query(query.toString(), jdbcParameter,
				new RalronexBeanPropertyRowMapper<>(CargoDTO.class));

	}
}
