/*
 * Loads bairro descriptions from an SQL resource, optionally narrowed by a begins-with filter on
 * the trimmed description, and returns the single selected column as strings.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.aiseportal.repository.BairroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.BairroParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class BairroRepositoryImpl implements BairroRepository {

	private static final Logger LOGGER = LoggerFactory.getLogger(BairroRepositoryImpl.class);
	private static final String BAIRROS = "db/sql/aise/bairros.sql";

	private final EntidadeAiseService entidadeAiseService;
	private final DatasourceWrapper datasourceWrapper;

	@Autowired
	public BairroRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeAiseService entidadeAiseService) {
		this.datasourceWrapper = datasourceWrapper;
		this.entidadeAiseService = entidadeAiseService;
	}

	@Override
	public List<String> findBairros(BairroParams params) {
		// Runs before toJdbcParameter in the final query, so its effect on params is part of the
		// bound values.
		entidadeAiseService.setCodigoEntidadeAise(params);

		String sql = FileUtils.readResourceAsString(BAIRROS);
		// the "$[filtro]" placeholder in the SQL file receives the optional description filter
		if (Objects.nonNull(params.getDescricao())) {
			sql = sql.replace("$[filtro]",
					SqlUtils.andBeginsWith("${db.aise.schema}", "TRIM(B.DESCRICAO)", params.getDescricao()));
		} else {
			// The placeholder is removed even when no filter is given, so the literal $[filtro]
			// text never reaches the database.
			sql = sql.replace("$[filtro]", "");
		}

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(sql);
			LOGGER.debug(params.toString());
		}

		// queryForList with String.class needs the SQL to select exactly one column, and each row
		// becomes one string.
		return datasourceWrapper.getJdbcTemplate().queryForList(sql, params.toJdbcParameter(), String.class);

	}
}
