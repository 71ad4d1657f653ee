package br.com.ralronex.multitenant.datasource;

import br.com.ralronex.console.dto.ModuloConfigDTO;
import br.com.ralronex.multitenant.domain.Tenant;
import br.com.ralronex.multitenant.filter.TenantContextHolder;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.AbstractDataSource;

/**
 * A datasource of the application that connects to the current tenant's database: the database of
 * the tenant's module configuration at the console (its jdbcUrl, username, password and poolSize),
 * with the other settings of the configured datasource (driver, schema). Without a tenant it is
 * the configured datasource itself. Each tenant's pool is made on the tenant's first connection; closing closes
 * them all.
 */
public class TenantDataSource extends AbstractDataSource implements Closeable {

    private final HikariDataSource configured;
    private final Function<String, ModuloConfigDTO> moduloConfig;
    private final Map<String, HikariDataSource> tenants = new ConcurrentHashMap<>();

    public TenantDataSource(final HikariDataSource configured, final Function<String, ModuloConfigDTO> moduloConfig) {
        this.configured = configured;
        this.moduloConfig = moduloConfig;
    }

    @Override
    public Connection getConnection() throws SQLException {
        return current().getConnection();
    }

    @Override
    public Connection getConnection(final String username, final String password) throws SQLException {
        return current().getConnection(username, password);
    }

    @Override
    public void close() {
        tenants.values().forEach(HikariDataSource::close);
        configured.close();
    }

    private DataSource current() {
        return TenantContextHolder.getTenantId().map(id -> tenants.computeIfAbsent(id, this::create)).orElse(configured);
    }

    private HikariDataSource create(final String tenant) {
        // The console's own realm reads every tenant's configuration: asked outside the tenant.
        Tenant current = TenantContextHolder.getTenant();
        TenantContextHolder.resetTenant();
        ModuloConfigDTO config;
        try {
            config = moduloConfig.apply(tenant);
        } finally {
            TenantContextHolder.setTenant(current);
        }
        HikariConfig hikari = new HikariConfig();
        configured.copyStateTo(hikari);
        hikari.setPoolName(configured.getPoolName() + "-" + tenant);
        hikari.setJdbcUrl(config.getJdbcUrl());
        hikari.setUsername(config.getUsername());
        hikari.setPassword(config.getPassword());
        if (config.getPoolSize() != null) {
            hikari.setMaximumPoolSize(config.getPoolSize());
        }
        return new HikariDataSource(hikari);
    }
}
