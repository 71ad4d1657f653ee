/*
 * Starts the portal application with monitoring, bound ServidorProperties and no Spring Security
 * auto-configuration. Under the "dev" profile it builds a DatabaseLoader over the application
 * DataSource. When "dev" and "cloud" are both active, a startup runner goes through the tenants
 * from TenantClient. For each active one it sets the tenant context, runs the SQL initializer, the
 * Liquibase changelog, the dataset loader and an optional tenant script, and clears the context
 * afterwards. Feign clients log at full detail.
 */
package br.com.ralronex.portaltransparencia;

import br.com.ralronex.core.config.RalronexApplication;
import br.com.ralronex.monitoring.EnableMonitoring;
import br.com.ralronex.multitenant.client.TenantClient;
import br.com.ralronex.multitenant.domain.Tenant;
import br.com.ralronex.multitenant.filter.TenantContextHolder;
import br.com.ralronex.portaltransparencia.aiseportal.ws.config.ServidorProperties;
import br.com.ralronex.portaltransparencia.config.DatabaseLoader;

import com.github.springtestdbunit.bean.DatabaseConfigBean;

import feign.Logger;

import java.net.UnknownHostException;

import javax.sql.DataSource;

import liquibase.integration.spring.SpringLiquibase;

import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.jdbc.init.DataSourceScriptDatabaseInitializer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Profile;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

@EnableMonitoring
@EnableConfigurationProperties(ServidorProperties.class)
@SpringBootApplication(exclude = SecurityAutoConfiguration.class)
public class PortalTransparenciaApplication {

	public static void main(String[] args) throws UnknownHostException {
		RalronexApplication.run(PortalTransparenciaApplication.class, args);
	}

	@Profile("dev")
	@Bean
	public DatabaseLoader databaseLoader(DataSource dataSource) {
		DatabaseConfigBean configBean = new DatabaseConfigBean();
		// DbUnit then refers to tables by schema-qualified names.
		configBean.setQualifiedTableNames(Boolean.TRUE);
		return new DatabaseLoader(dataSource, configBean);
	}

	/**
	 * Registered under "dev" and "cloud" together: each active tenant's database gets what the dev
	 * start puts in its own (the dev DDL, the changelog, the datasets), then the tenant's own rows
	 * of db/dev/tenant-<tenant>.sql.
	 */
	@Profile("dev & cloud")
	@Bean
	public ApplicationRunner tenantDatabaseLoader(TenantClient tenantClient, DataSource dataSource,
			DataSourceScriptDatabaseInitializer sqlInitializer, SpringLiquibase liquibase, DatabaseLoader databaseLoader) {
		return args -> {
			for (Tenant tenant : tenantClient.getAllTenants()) {
				// Inactive tenants get no scripts at all.
				if (!tenant.getAtivo()) {
					continue;
				}
				// Set before the initializers so anything reading TenantContextHolder during them
				// sees this tenant.
				TenantContextHolder.setTenant(tenant);
				try {
					sqlInitializer.initializeDatabase();
					liquibase.afterPropertiesSet();
					databaseLoader.run();
					// A tenant with id 7 reads db/dev/tenant-7.sql from the classpath.
					ClassPathResource own = new ClassPathResource("db/dev/tenant-" + tenant.getId() + ".sql");
					// A tenant without its own script is skipped silently.
					if (own.exists()) {
						new ResourceDatabasePopulator(own).execute(dataSource);
					}
				} finally {
					// Runs even when a step throws, so no tenant stays set on the thread; the
					// exception still ends the loop.
					TenantContextHolder.resetTenant();
				}
			}
		};
	}

	@Bean
	public Logger.Level feignLoggerLevel() {
		// FULL makes Feign log headers, bodies and metadata of every request and response.
		return Logger.Level.FULL;
	}

}
