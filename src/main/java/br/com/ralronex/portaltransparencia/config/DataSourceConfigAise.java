/*
 * Wires the Aise database: properties under spring.datasource.aise are bound onto a DataSource, a
 * JPA entity manager factory over it scans the aiseportal domain package, and a JPA transaction
 * manager wraps that factory. Spring Data repositories under aiseportal reach the factory and
 * transaction manager only through the bean names entityManagerAise and transactionManagerAise, so
 * renaming either bean method breaks that link.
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
        entityManagerFactoryRef = "entityManagerAise",
        transactionManagerRef = "transactionManagerAise",
        basePackages = { "br.com.ralronex.portaltransparencia.aiseportal" }
)
public class DataSourceConfigAise {

    // The colon gives the placeholder an empty default, so a missing db.aise.dialect resolves to
    // an empty string instead of stopping startup.
    public static final String DIALECT = "${db.aise.dialect:}";

    private static final String PREFIX = "spring.datasource.aise";
    // Only entity classes in this package join the aiseportal persistence unit.
    private static final String[] DOMAINPACKAGES = new String[] { "br.com.ralronex.portaltransparencia.aiseportal.domain" };

    // The builder returns a DataSource with no settings; @ConfigurationProperties then binds url,
    // username and the rest from the prefix onto it.
    @Bean
    @ConfigurationProperties(prefix = PREFIX)
    public DataSource dataSourceAise() {
        return DataSourceBuilder.create().build();
    }

    // The Datasources.AISE qualifier equals this class's dataSourceAise bean name, which picks
    // that bean out of the several DataSources in the context.
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerAise(EntityManagerFactoryBuilder builder,
            @Qualifier(Datasources.AISE) DataSource dataSourceAise, @Value(DIALECT) String dialect,
                                                                    List<HibernatePropertiesCustomizer> propertiesCustomizer) {
        Map<String,Object> properties = new HashMap<>();
        properties.put("hibernate.dialect", dialect);
        // The customizers run after the dialect entry is put into the map, so any of them may
        // overwrite it.
        propertiesCustomizer.forEach(props -> props.customize(properties));
        return builder.dataSource(dataSourceAise).packages(DOMAINPACKAGES)
                .persistenceUnit("aiseportal")
                .properties(properties).build();
    }

    @Bean
    public PlatformTransactionManager transactionManagerAise(@Qualifier("entityManagerAise") LocalContainerEntityManagerFactoryBean entityManager) {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        // getObject yields the EntityManagerFactory that the factory bean built.
        transactionManager.setEntityManagerFactory(entityManager.getObject());
        return transactionManager;
    }

}
