/*
 * Named-parameter counterpart of CustomJdbcTemplate: the same literal token replacement is applied
 * to the SQL before Spring parses it for :name parameters.
 */
package br.com.ralronex.portaltransparencia.config;

import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.ParsedSql;

public class CustomNamedParameterJdbcTemplate extends NamedParameterJdbcTemplate {

    private final Map<String, String> searchAndReplace;

    public CustomNamedParameterJdbcTemplate(DataSource dataSource, Map<String, String> searchAndReplace) {
        super(dataSource);
        this.searchAndReplace = searchAndReplace;
    }

    /**
     * Because the rewrite runs before super.getParsedSql, the parsed form, parameter names
     * included, comes from the substituted text.
     */
    @Override
    protected ParsedSql getParsedSql(String sql) {
        String newSql = StringUtils.replaceEachRepeatedly(sql, searchAndReplace.keySet().toArray(new String[0]),
                searchAndReplace.values().toArray(new String[0]));
        return super.getParsedSql(newSql);
    }
}
