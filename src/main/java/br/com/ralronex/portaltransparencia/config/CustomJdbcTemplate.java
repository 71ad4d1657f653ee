/*
 * Rewrites each SQL string passed to the overridden JdbcTemplate methods by swapping literal
 * tokens for configured text, then hands the result to the matching superclass method. Every
 * override goes through getSql and the searchAndReplace map fixed at construction.
 */
package br.com.ralronex.portaltransparencia.config;

import java.util.Arrays;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * JDBCTemplate customizado que substitui trechos do SQL antes de executá-lo
 */
public class CustomJdbcTemplate extends JdbcTemplate {
    /**
     * Maps a token to its replacement; keys are matched as plain text, not as patterns.
     */
    private final Map<String, String> searchAndReplace;

    public CustomJdbcTemplate(DataSource dataSource, Map<String, String> searchAndReplace) {
        super(dataSource);
        this.searchAndReplace = searchAndReplace;
    }

    /**
     * Keeps replacing until no key is left, so a replacement that itself holds a key is expanded
     * again, and a cycle makes StringUtils throw IllegalStateException. Example: with
     * ${db.smt.schema} mapped to smt, select * from ${db.smt.schema}.t becomes select * from
     * smt.t.
     */
    private String getSql(String sql) {
        return StringUtils.replaceEachRepeatedly(sql, searchAndReplace.keySet().toArray(new String[0]),
                searchAndReplace.values().toArray(new String[0]));
    }

    @Override
    public void execute(String sql) throws DataAccessException {
        super.execute(getSql(sql));

    }

    @Override
    public <T> T query(String sql, ResultSetExtractor<T> rse) throws DataAccessException {
        return super.query(getSql(sql), rse);
    }

    @Override
    public int update(String sql) throws DataAccessException {
        return super.update(getSql(sql));
    }

    @Override
    public int[] batchUpdate(String... sql) throws DataAccessException {
        // Each statement is rewritten on its own and the order is kept, so the returned counts
        // still line up with the input array.
        String[] sqlParsed = Arrays.stream(sql).map(this::getSql).toArray(String[]::new);
        return super.batchUpdate(sqlParsed);
    }

    @Override
    public <T> T execute(String sql, PreparedStatementCallback<T> action) throws DataAccessException {
        return super.execute(getSql(sql), action);
    }

    @Override
    public <T> T query(String sql, PreparedStatementSetter pss, ResultSetExtractor<T> rse) throws DataAccessException {
        return super.query(getSql(sql), pss, rse);
    }

    @Override
    public int update(String sql, PreparedStatementSetter pss) throws DataAccessException {
        return super.update(getSql(sql), pss);
    }
}
