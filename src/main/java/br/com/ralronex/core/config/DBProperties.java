package br.com.ralronex.core.config;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

/**
 * The connection settings of one database (db.&lt;name&gt;.*), as DBConfigPropertyConfigurer writes
 * them from the dbconfig file, or as the settings give them.
 */
@Getter
@Setter
@ToString(exclude = "password")
public class DBProperties {

    private String host;

    private String server;

    private String port;

    private String db;

    private String platform;

    private String url;

    private String user;

    private String password;

    private String schema;

    private String driverClassName;

    private String validationQuery;

    private String dialect;

    /**
     * Throws IllegalStateException naming the first missing setting: platform, url, user, schema and
     * driverClassName are needed to reach the database and qualify its tables.
     */
    public void validate() {
        requireNotBlank(platform, "platform");
        requireNotBlank(url, "url");
        requireNotBlank(user, "user");
        requireNotBlank(schema, "schema");
        requireNotBlank(driverClassName, "driverClassName");
    }

    /**
     * True when this database is of the given platform (ignoring case) and is reached through the
     * same JDBC url, that is, lives in the same database.
     */
    public boolean hasSamePlatformAndDatabase(final String otherPlatform, final String otherUrl) {
        return StringUtils.equalsIgnoreCase(StringUtils.trim(platform), StringUtils.trim(otherPlatform))
                && Objects.equals(StringUtils.trimToNull(url), StringUtils.trimToNull(otherUrl))
                && StringUtils.isNotBlank(url);
    }

    private static void requireNotBlank(final String value, final String name) {
        if (StringUtils.isBlank(value)) {
            throw new IllegalStateException(String.format("propriedade '%s' não informada", name));
        }
    }
}
