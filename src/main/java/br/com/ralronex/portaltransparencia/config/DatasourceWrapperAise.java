/*
 * Exposes the Aise DataSource to JDBC code behind the DatasourceWrapper interface, together with
 * the platform name taken from DBConfigProperties. The named-parameter template is built once in
 * the constructor, and both template getters hand out that one template or the plain template
 * inside it. The wrapperAise qualifier selects this implementation among the wrappers.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.DBConfigProperties;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
@Qualifier("wrapperAise")
public class DatasourceWrapperAise implements DatasourceWrapper {

	private final DataSource dataSource;
	private final DBConfigProperties dbConfigProperties;
	private final NamedParameterJdbcTemplate jdbcTemplate;

	public DatasourceWrapperAise(@Qualifier(Datasources.AISE) final DataSource dataSource, final DBConfigProperties dbConfigProperties) {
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
		// The platform is read from the Aise settings on every call, not stored.
		return this.dbConfigProperties.getAise().getPlatform();
	}

	@Override
	public NamedParameterJdbcTemplate getJdbcTemplate() {
		return this.jdbcTemplate;
	}

	@Override
	public JdbcTemplate getSimpleJdbcTemplate() {
		// The plain template sits inside the named-parameter one, so both run on the same
		// DataSource.
		return this.jdbcTemplate.getJdbcTemplate();
	}
}
