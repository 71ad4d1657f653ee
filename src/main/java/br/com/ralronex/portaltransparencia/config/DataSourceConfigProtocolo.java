/*
 * Wires the protocol database: properties under spring.datasource.protoc are bound onto a
 * DataSource, a JPA entity manager factory over it scans the protocportal domain package, and a
 * JPA transaction manager wraps that factory. The factory takes its dialect from
 * db.protocolo.dialect and then passes its property map through every
 * HibernatePropertiesCustomizer. The transaction manager gets the factory through the
 * entityManagerProtocolo qualifier, so that bean has to be built first.
 */
package br.com.ralronex.portaltransparencia.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.boot.orm.jpa.EntityManagerFactoryBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Repositories under protocportal are bound to the protocol factory and transaction manager by
 * bean name.
 */
@Configuration
@EnableJpaRepositories(
        entityManagerFactoryRef = "entityManagerProtocolo",
        transactionManagerRef = "transactionManagerProtocolo",
        basePackages = { "br.com.ralronex.portaltransparencia.protocportal" }
)
public class DataSourceConfigProtocolo {

    // The empty default after the colon turns a missing db.protocolo.dialect into an empty string
    // rather than a startup failure.
    public static final String DIALECT = "${db.protocolo.dialect:}";

    // The binding prefix uses the short form protoc, while the dialect key above uses protocolo.
    private static final String PREFIX = "spring.datasource.protoc";
    private static final String[] DOMAINPACKAGES = new String[] {
            "br.com.ralronex.portaltransparencia.protocportal.domain",
    };

    // The DataSource is built empty and then filled from the spring.datasource.protoc keys.
    @Bean
    @ConfigurationProperties(prefix = PREFIX)
    public DataSource dataSourceProtocolo() {
        return DataSourceBuilder.create().build();
    }

    // Datasources.PROTOCOLO equals dataSourceProtocolo, the bean name of the method above.
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerProtocolo(EntityManagerFactoryBuilder builder,
            @Qualifier(Datasources.PROTOCOLO) DataSource dataSourceProtocolo, @Value(DIALECT) String dialect,
                                                                         List<HibernatePropertiesCustomizer> propertiesCustomizer) {
        Map<String,Object> properties = new HashMap<>();
        properties.put("hibernate.dialect", dialect);
        // Customizers see the map after the dialect entry exists and may change or replace it.
        propertiesCustomizer.forEach(props -> props.customize(properties));
        return builder.dataSource(dataSourceProtocolo).packages(DOMAINPACKAGES)
                .persistenceUnit("protocportal")
                .properties(properties).build();
    }

    @Bean
    public PlatformTransactionManager transactionManagerProtocolo(
            @Qualifier("entityManagerProtocolo") LocalContainerEntityManagerFactoryBean entityManager) {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        // getObject hands over the EntityManagerFactory that the factory bean created.
        transactionManager.setEntityManagerFactory(entityManager.getObject());
        return transactionManager;
    }

}
