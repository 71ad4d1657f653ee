/*
 * Wraps the primary DataSource and builds two templates over it that expand the five schema tokens
 * into the schema names set in DBConfigProperties. SQL written with ${db.compras.schema}.tabela
 * style prefixes therefore runs against whatever schemas the deployment configures.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.DBConfigProperties;

import java.util.Map;

import javax.sql.DataSource;

import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The default wrapper, injected wherever no qualifier names one of the module wrappers.
 */
@Primary
@Component
public class DatasourceWrapperImpl implements DatasourceWrapper {

    private final DataSource dataSource;
    private final DBConfigProperties dbConfigProperties;
    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private final JdbcTemplate jdbcTemplate;
    /**
     * Each token is matched literally by the custom templates, dollar sign and braces included.
     */
    private static final String REGEX_SCHEMA_AISE = "${db.aise.schema}";
    private static final String REGEX_SCHEMA_CONTABILIDADE = "${db.contabilidade.schema}";
    private static final String REGEX_SCHEMA_COMPRAS = "${db.compras.schema}";
    private static final String REGEX_SCHEMA_PROTOCOLO = "${db.protocolo.schema}";
    private static final String REGEX_SCHEMA_SMT = "${db.smt.schema}";

    /**
     * Both maps are built from the same five schemas. Map.ofEntries throws NullPointerException on
     * a null value, so aise, contabilidade, compras, protocolo and smt each need a schema set
     * before this bean can be created. Example: with the contabilidade schema set to contab,
     * ${db.contabilidade.schema}.conta becomes contab.conta.
     */
    public DatasourceWrapperImpl(DataSource dataSource, DBConfigProperties dbConfigProperties) {
        this.dataSource = dataSource;
        this.dbConfigProperties = dbConfigProperties;
        // The named template is what getJdbcTemplate returns, and the plain one backs
        // getSimpleJdbcTemplate, so the getter names do not follow the class names.
        this.namedParameterJdbcTemplate = new CustomNamedParameterJdbcTemplate(dataSource,
                Map.ofEntries(
                        Map.entry(REGEX_SCHEMA_AISE, dbConfigProperties.getAise().getSchema()),
                        Map.entry(REGEX_SCHEMA_CONTABILIDADE, dbConfigProperties.getContabilidade().getSchema()),
                        Map.entry(REGEX_SCHEMA_COMPRAS, dbConfigProperties.getCompras().getSchema()),
                        Map.entry(REGEX_SCHEMA_PROTOCOLO, dbConfigProperties.getProtocolo().getSchema()),
                        Map.entry(REGEX_SCHEMA_SMT, dbConfigProperties.getSmt().getSchema())
                )
        );
        this.jdbcTemplate = new CustomJdbcTemplate(dataSource,
                Map.ofEntries(
                        Map.entry(REGEX_SCHEMA_AISE, dbConfigProperties.getAise().getSchema()),
                        Map.entry(REGEX_SCHEMA_CONTABILIDADE, dbConfigProperties.getContabilidade().getSchema()),
                        Map.entry(REGEX_SCHEMA_COMPRAS, dbConfigProperties.getCompras().getSchema()),
                        Map.entry(REGEX_SCHEMA_PROTOCOLO, dbConfigProperties.getProtocolo().getSchema()),
                        Map.entry(REGEX_SCHEMA_SMT, dbConfigProperties.getSmt().getSchema())
                )
        );

    }

    @Override
    public DataSource getDataSource() {
        return dataSource;
    }

    @Override
    public String getPlatform() {
        // The platform always comes from the aise settings, whatever schema a query targets.
        return dbConfigProperties.getAise().getPlatform();
    }

    @Override
    public NamedParameterJdbcTemplate getJdbcTemplate() {
        return namedParameterJdbcTemplate;
    }

    @Override
    public JdbcTemplate getSimpleJdbcTemplate() {
        return jdbcTemplate;
    }
}
