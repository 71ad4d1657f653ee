/*
 * Exposes the Contabilidade DataSource to JDBC code behind the DatasourceWrapper interface, with
 * its platform name from DBConfigProperties. The constructor builds one named-parameter template
 * that every caller shares, and the plain template getter returns the template nested inside it.
 * The wrapperContabilidade qualifier selects this bean among the wrappers.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.DBConfigProperties;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
@Qualifier("wrapperContabilidade")
public class DatasourceWrapperContabilidade implements DatasourceWrapper {

	private final DataSource dataSource;
	private final DBConfigProperties dbConfigProperties;
	private final NamedParameterJdbcTemplate jdbcTemplate;

	/**
	 * Datasources.CONTAB resolves to the plain bean name dataSource, unlike the other wrappers'
	 * prefixed names.
	 */
	public DatasourceWrapperContabilidade(@Qualifier(Datasources.CONTAB) final DataSource dataSource,
			final DBConfigProperties dbConfigProperties) {
		this.dataSource = dataSource;
		this.dbConfigProperties = dbConfigProperties;
		this.jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	@Override
	public DataSource getDataSource() {
		return this.dataSource;
	}

	@Override
	public String getPlatform() {
		// The platform comes from the Contabilidade settings on every call.
		return this.dbConfigProperties.getContabilidade().getPlatform();
	}

	@Override
	public NamedParameterJdbcTemplate getJdbcTemplate() {
		return this.jdbcTemplate;
	}

	@Override
	public JdbcTemplate getSimpleJdbcTemplate() {
		// Both getters share one DataSource because the plain template is the inner one.
		return this.jdbcTemplate.getJdbcTemplate();
	}
}
