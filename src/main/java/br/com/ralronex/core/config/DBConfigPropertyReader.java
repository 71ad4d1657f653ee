/*
 * Loads a properties text once and builds a DBConfigPropertyConfigurer for each prefix from keys
 * named <prefix>.<field>.
 */
package br.com.ralronex.core.config;

import java.io.Reader;
import java.util.Properties;

import lombok.SneakyThrows;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.i18n.LocaleContextHolder;

public class DBConfigPropertyReader {

    private final Properties properties;

    /**
     * SneakyThrows lets an IOException from load escape unchecked.
     */
    @SneakyThrows
    public DBConfigPropertyReader(Reader reader) {
        properties = new Properties();
        properties.load(reader);
    }

    public DBConfigPropertyConfigurer readConfig(String prefix) {
        String db = this.getStringProperty(prefix, "db");
        // Lowercased with the current Spring locale; the configurer compares case-insensitively
        // anyway, so Oracle and oracle both match.
        String dbtype = this.getStringProperty(prefix, "dbtype").toLowerCase(LocaleContextHolder.getLocale());
        String host = this.getStringProperty(prefix, "host");
        String password = this.getStringProperty(prefix, "password");
        String user = this.getStringProperty(prefix, "user");
        String server = this.getStringProperty(prefix, "server");
        String port = this.getStringProperty(prefix, "port");
        String instance = this.getStringProperty(prefix, "instance");
        return new DBConfigPropertyConfigurer(prefix, db, dbtype, host, password, user, server, port, instance);
    }

    private String getStringProperty(String prefix, String propName) {
        // A missing key yields an empty string, never null, so the configurer's blank checks and
        // Properties.put always receive a value.
        return this.properties.getProperty(prefix + '.' + propName, StringUtils.EMPTY);
    }
}
