/*
 * Wires the Compras database: properties under spring.datasource.compras are bound onto a
 * DataSource, a JPA entity manager factory over it covers two domain packages, and a JPA
 * transaction manager wraps that factory. Repositories under comprasportal are tied to these beans
 * by the names entityManagerCompras and transactionManagerCompras, so the bean method names must
 * stay in step with the annotation.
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

@Configuration
@EnableJpaRepositories(
        entityManagerFactoryRef = "entityManagerCompras",
        transactionManagerRef = "transactionManagerCompras",
        basePackages = { "br.com.ralronex.portaltransparencia.comprasportal" }
)
public class DataSourceConfigCompras {

    // A missing db.compras.dialect resolves to an empty string because of the empty default after
    // the colon.
    public static final String DIALECT = "${db.compras.dialect:}";

    private static final String PREFIX = "spring.datasource.compras";
    // Entities from both packages join one persistence unit, although the repository scan above
    // covers only comprasportal.
    private static final String[] DOMAINPACKAGES = new String[] {
            "br.com.ralronex.portaltransparencia.comprasportal.domain",
            "br.com.ralronex.portaltransparencia.arquivoportal.domain"
    };

    // @ConfigurationProperties fills the built DataSource from the spring.datasource.compras keys.
    @Bean
    @ConfigurationProperties(prefix = PREFIX)
    public DataSource dataSourceCompras() {
        return DataSourceBuilder.create().build();
    }

    // The Datasources.COMPRAS qualifier matches the dataSourceCompras bean name defined above.
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerCompras(EntityManagerFactoryBuilder builder,
            @Qualifier(Datasources.COMPRAS) DataSource dataSourceCompras, @Value(DIALECT) String dialect,
                                                                       List<HibernatePropertiesCustomizer> propertiesCustomizer) {
        Map<String,Object> properties = new HashMap<>();
        properties.put("hibernate.dialect", dialect);
        // Running the customizers after the dialect is set lets any of them replace it.
        propertiesCustomizer.forEach(props -> props.customize(properties));
        // The persistence unit is registered as apiceportal, a name that differs from this class's
        // own.
        return builder.dataSource(dataSourceCompras).packages(DOMAINPACKAGES)
                .persistenceUnit("apiceportal")
                .properties(properties)
                .build();
    }

    @Bean
    public PlatformTransactionManager transactionManagerCompras(@Qualifier("entityManagerCompras") LocalContainerEntityManagerFactoryBean entityManager) {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        transactionManager.setEntityManagerFactory(entityManager.getObject());
        return transactionManager;
    }

}
