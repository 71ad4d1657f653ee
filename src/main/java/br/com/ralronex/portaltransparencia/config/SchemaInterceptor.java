/*
 * Hibernate interceptor that rewrites each SQL string before it is prepared, replacing the
 * {SCHEMA_CONTABIL} and {SCHEMA_PROTOCOLO} placeholders with schema names from DBConfigProperties.
 * SQL without placeholders passes through unchanged.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.DBConfigProperties;

import org.hibernate.EmptyInterceptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchemaInterceptor extends EmptyInterceptor {

    private static final long serialVersionUID = 1L;

    @Autowired
    private DBConfigProperties dbConfigProperties;

    @Override
    public String onPrepareStatement(String sql) {
        String newSql = sql;

        if(sql.contains("{SCHEMA_CONTABIL}"))
            newSql = sql.replace("{SCHEMA_CONTABIL}", this.dbConfigProperties.getContabilidade().getSchema());

        // The replacement works on newSql, so the contabil replacement above is kept and both
        // placeholders in one statement get replaced.
        if(sql.contains("{SCHEMA_PROTOCOLO}"))
            newSql = newSql.replace("{SCHEMA_PROTOCOLO}", this.dbConfigProperties.getProtocolo().getSchema());

        return super.onPrepareStatement(newSql);
    }
}
