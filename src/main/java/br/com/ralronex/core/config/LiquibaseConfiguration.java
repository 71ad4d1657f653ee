/*
 * Builds the Liquibase runner for the single data source from Spring Boot's spring.liquibase
 * properties, and does so only when multitenant.enabled is false or unset.
 */
package br.com.ralronex.core.config;

import br.com.ralronex.core.liquibase.SpringLiquibaseCustomized;

import javax.sql.DataSource;

import liquibase.integration.spring.SpringLiquibase;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.liquibase.LiquibaseProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.core.env.Profiles;

@Configuration
@EnableConfigurationProperties({LiquibaseProperties.class})
@ConditionalOnProperty(value = "multitenant.enabled", havingValue = "false", matchIfMissing = true)
public class LiquibaseConfiguration  {

    @Bean
    public SpringLiquibase liquibase(LiquibaseProperties properties, DataSource datasource, Environment env) {
        SpringLiquibaseCustomized liquibase = new SpringLiquibaseCustomized(false);
        liquibase.setChangeLog(properties.getChangeLog());
        liquibase.setContexts(properties.getContexts());
        liquibase.setDataSource(datasource);
        liquibase.setDefaultSchema(properties.getDefaultSchema());
        liquibase.setDropFirst(properties.isDropFirst());
        // The profile wins over the property: with no-liquibase active and
        // spring.liquibase.enabled true, the migrations still do not run.
        if (env.acceptsProfiles(Profiles.of("no-liquibase"))) {
            liquibase.setShouldRun(false);
        } else {
            liquibase.setShouldRun(properties.isEnabled());
        }
        liquibase.setLabels(properties.getLabels());
        liquibase.setChangeLogParameters(properties.getParameters());
        liquibase.setRollbackFile(properties.getRollbackFile());
        return liquibase;
    }

}
