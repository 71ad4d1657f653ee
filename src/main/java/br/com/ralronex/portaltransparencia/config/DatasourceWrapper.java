/*
 * Bundles a DataSource with its platform name and two JdbcTemplate flavours, so data access code
 * can take one injected object per database.
 */
package br.com.ralronex.portaltransparencia.config;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public interface DatasourceWrapper {

    DataSource getDataSource();

    String getPlatform();

    NamedParameterJdbcTemplate getJdbcTemplate();

    JdbcTemplate getSimpleJdbcTemplate();
}
