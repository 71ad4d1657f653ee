/*
 * Provides the next identifier for a person record by running a SQL script loaded from the
 * classpath against the protocol data source. The script is read again on each call and its
 * single-value result is returned as a Long.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository.impl;

import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.protocportal.repository.PessoaRepositoryCustom;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PessoaRepositoryImpl implements PessoaRepositoryCustom {

    private static final Logger LOGGER = LoggerFactory.getLogger(PessoaRepositoryImpl.class);

    private static final String PESSOANEXTID = "db/sql/protoc/PessoaNextId.sql";
    
    private final JdbcTemplate jdbcTemplate;

    public PessoaRepositoryImpl(@Qualifier("dataSourceProtocolo") DataSource dataSource) {
        // The JdbcTemplate is built from the data source qualified as the protocol database, so
        // queries here do not use the default data source.
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }
    
    @Override
    public Long nextId() {
        final String sql = FileUtils.readResourceAsString(PESSOANEXTID);
        LOGGER.debug(sql);
        // The script must return exactly one row with one column, because queryForObject expects a
        // single value.
        return jdbcTemplate.queryForObject(sql, Long.class);
    }

}
