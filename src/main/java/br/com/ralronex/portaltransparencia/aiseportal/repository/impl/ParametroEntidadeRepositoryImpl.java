/*
 * Looks up one parameter of module '25' for an entity. The caller's entity id is matched by CNPJ
 * to the entity rows in the aise schema, and their parameter rows are read from there. The
 * constructor stores the wrapper, whose JdbcTemplate runs the named-parameter query. No other
 * state is kept between calls.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.portaltransparencia.aiseportal.domain.ParametroEntidade;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ParametroEntidadeRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;

import java.sql.Types;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class ParametroEntidadeRepositoryImpl implements ParametroEntidadeRepository {

	private static final Logger LOGGER = LoggerFactory.getLogger(ParametroEntidadeRepositoryImpl.class);
	
	private final DatasourceWrapper datasourceWrapper;


	public ParametroEntidadeRepositoryImpl(DatasourceWrapper datasourceWrapper) {
		this.datasourceWrapper = datasourceWrapper;
	}

	@Override	
	public ParametroEntidade findParametroPorEntidade(Long entidade, String parametro) {
		final StringBuilder query = new StringBuilder();

		MapSqlParameterSource params = new MapSqlParameterSource();
		// Each value is bound with an explicit SQL type, so a null entidade or parametro still
		// binds with a known type.
		params.addValue("entidade", entidade, Types.NUMERIC);
		params.addValue("parametro", parametro, Types.VARCHAR);
	
		query.append(" SELECT PE.ENTIDADE, PE.MODULO, PE.PARAMETRO, PE.VALOR, PE.DESCRICAO ");
		query.append(" FROM ${db.aise.schema}.PARAMETROENTIDADE PE ");
		query.append(" INNER JOIN ${db.aise.schema}.ENTIDADE EA");
		query.append(" ON EA.ENTIDADE = PE.ENTIDADE ");
		// This ENTIDADE has no schema prefix, so it resolves against the connection's default
		// schema. ES holds the caller's id, and the CNPJ join links it to the aise entity EA.
		query.append(" INNER JOIN ENTIDADE ES");
		query.append(" ON ES.CNPJ = EA.CNPJ ");
		query.append(" WHERE ES.ENTIDADE = :entidade ");
		query.append(" AND PE.MODULO = '25' ");
		query.append(" AND PE.PARAMETRO = :parametro ");

		// The query text goes to the log only when debug logging is on.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(query.toString());
		}
	
		// Entities sharing a CNPJ give one row each, and the first is taken. Columns map to
		// ParametroEntidade properties by name. A missing parameter gives null instead of an
		// exception, so callers must check for null.
		return datasourceWrapper.getJdbcTemplate().query(query.toString(), params,
				new BeanPropertyRowMapper<>(ParametroEntidade.class)).stream().findFirst().orElse(null);
	}

}
