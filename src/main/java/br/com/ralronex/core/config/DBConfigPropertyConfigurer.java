/*
 * Turns one database's raw settings into the values a data source and Hibernate need: the JDBC
 * URL, driver class, dialect, validation query, schema and port. The type string picks the branch
 * in each getter. It is matched case-insensitively against Oracle, Postgres, SQLServer and h2.
 * getProperties gathers every value under keys built from the prefix. The password is decoded once
 * in the constructor, so every getter sees the decoded form.
 */
package br.com.ralronex.core.config;

import br.com.ralronex.core.utils.Cipher;

import java.util.Locale;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class DBConfigPropertyConfigurer {

    /**
     * Fallback ports, used by getPort only when the configured port is blank.
     */
    private static final String DEFAULT_ORACLE_PORT = "1521";

    private static final String DEFAULT_POSTGRES_PORT = "5432";

    private static final String DEFAULT_MSSQL_PORT = "1433";

    /**
     * Fills the middle segment of every key that getProperties writes, as in db.<prefix>.url.
     */
    private final String prefix;

    private final String db;

    private final String dbtype;

    private final String host;

    private final String password;

    private final String user;

    private final String server;

    private final String port;

    private final String instance;

    public DBConfigPropertyConfigurer(String prefix, String db, String dbType, String host,
            String password, String user, String server, String port, String instance) {
        this.prefix = prefix;
        this.db = db;
        this.dbtype = dbType;
        this.host = host;
        // Only the password goes through Cipher.xorDecodeHex, so callers pass the encoded text and
        // getPassword returns the decoded one.
        this.password = Cipher.xorDecodeHex(password);
        this.user = user;
        this.server = server;
        this.port = port;
        this.instance = instance;
    }

    public String getDb() {
        return db;
    }

    public String getDbtype() {
        return dbtype;
    }

    public String getHost() {
        return host;
    }

    public String getPassword() {
        return password;
    }

    public String getUser() {
        return user;
    }

    public String getServer() {
        return server;
    }

    /**
     * A blank port falls back to the default for the matched type: with dbtype postgres and port
     * "" it returns 5432. A blank port with an unmatched type, h2 included, comes back as given.
     */
    public String getPort() {
        if (StringUtils.isBlank(this.port)) {
            if (isOracle()) {
                return DEFAULT_ORACLE_PORT;
            } else if (isPostgres()) {
                return DEFAULT_POSTGRES_PORT;
            } else if (isSQLServer()) {
                return DEFAULT_MSSQL_PORT;
            }
        }
        return this.port;
    }

    private boolean isOracle() {
        return "Oracle".equalsIgnoreCase(this.dbtype);
    }

    private boolean isPostgres() {
        return "Postgres".equalsIgnoreCase(this.dbtype);
    }

    private boolean isSQLServer() {
        return "SQLServer".equalsIgnoreCase(this.dbtype);
    }

    private boolean isH2() {
        return "h2".equalsIgnoreCase(this.dbtype);
    }

    /**
     * Oracle needs a FROM clause, hence the dual table; every other type gets the bare select.
     */
    public String getValidationQuery() {
        return isOracle() ? "select 1 from dual" : "select 1";
    }

    public String getSchema() {
        // Oracle schema names are the user name upper-cased independent of locale; other
        // databases keep the user as given. A null user throws here.
        return (isOracle() ? this.user.toUpperCase(Locale.ROOT) : this.user);
    }

    public String getUrl() {
        if (isOracle()) {
            return String.format("jdbc:oracle:thin:@%s:%s:%s", this.server, getPort(), this.db);
        } else if (isPostgres()) {
            return String.format("jdbc:postgresql://%s:%s/%s", this.host, getPort(), this.db);
        } else if (isH2()) {
            return String.format("jdbc:h2:%s", this.db);
        } else {
            if (StringUtils.isNotBlank(instance)) {
                return String.format("jdbc:jtds:sqlserver://%s:%s;instance=%s;databasename=%s", this.host, getPort(), this.instance, this.db);
            } else {
                return String.format("jdbc:jtds:sqlserver://%s:%s;databasename=%s", this.host, getPort(), this.db);
            }
        }
    }

    /**
     * Unmatched types get an empty string rather than null.
     */
    public String getDriverClassName() {
        if (isOracle()) {
            return "oracle.jdbc.OracleDriver";
        } else if (isPostgres()) {
            return "org.postgresql.Driver";
        } else if (isSQLServer()) {
            return "net.sourceforge.jtds.jdbc.Driver";
        } else if (isH2()) {
            return "org.h2.Driver";
        }

        return StringUtils.EMPTY;
    }

    /**
     * Only Oracle and Postgres get a dialect; SQL Server and h2 get an empty string.
     */
    public String getDialect() {
        if (isOracle()) {
            return "org.hibernate.dialect.Oracle10gDialect";
        } else if (isPostgres()) {
            return "org.hibernate.dialect.PostgreSQL95Dialect";
        }
        return StringUtils.EMPTY;
    }

    /**
     * Properties is a Hashtable, so a null from any getter makes put throw; values read through
     * DBConfigPropertyReader default to empty strings. The instance is not stored under its own
     * key, only inside the URL, and the type is stored under platform.
     */
    public Properties getProperties() {
        Properties properties = new Properties();
        properties.put(String.format("db.%s.user", prefix), this.getUser());
        properties.put(String.format("db.%s.password", prefix), this.getPassword());
        properties.put(String.format("db.%s.schema", prefix), this.getSchema());
        properties.put(String.format("db.%s.url", prefix), this.getUrl());
        properties.put(String.format("db.%s.host", prefix), this.getHost());
        properties.put(String.format("db.%s.server", prefix), this.getServer());
        properties.put(String.format("db.%s.port", prefix), this.getPort());
        properties.put(String.format("db.%s.db", prefix), this.getDb());
        properties.put(String.format("db.%s.driverClassName", prefix), this.getDriverClassName());
        properties.put(String.format("db.%s.validation-query", prefix), this.getValidationQuery());
        properties.put(String.format("db.%s.platform", prefix), this.getDbtype());
        properties.put(String.format("db.%s.dialect", prefix), this.getDialect());
        return properties;
    }
}
