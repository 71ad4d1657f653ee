/*
 * Binds the Smt DataSource from spring.datasource.smt properties and points repositories under
 * smtportal at the beans named entityManagerSmt and transactionManagerSmt.
 */
package br.com.ralronex.portaltransparencia.config;

import javax.sql.DataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@Configuration
@EnableJpaRepositories(
		entityManagerFactoryRef = "entityManagerSmt",
		transactionManagerRef = "transactionManagerSmt",
		basePackages = { "br.com.ralronex.portaltransparencia.smtportal" }
)
public class DataSourceConfigSmt {

    private static final String PREFIX = "spring.datasource.smt";

	// ignoreInvalidFields makes a property whose value cannot be converted get skipped rather than
	// stop startup.
	@Bean
	@ConfigurationProperties(prefix = PREFIX, ignoreInvalidFields = true)
	public DataSource dataSourceSmt() {
	    return DataSourceBuilder.create().build();
	}
}
