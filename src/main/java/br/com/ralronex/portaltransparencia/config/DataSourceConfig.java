package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.multitenant.EnableMultiTenant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.domain.EntityScanPackages;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.boot.orm.jpa.EntityManagerFactoryBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Profile;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The outer class is not a configuration itself. Each nested class carries its own annotations and
 * is picked up on its own.
 */
public class DataSourceConfig {

    /**
     * Multi-tenancy is enabled only when the cloud or eloweb profile is active; other profiles run
     * without it.
     */
    @Configuration
    @Profile({"cloud", "eloweb"})
    @EnableMultiTenant
    public static class EnableMultiTenantConfig {

    }

    /**
     * Repositories are searched in the whole module packages, while entities are searched only in
     * their domain subpackages plus the envers package. A new module therefore has to be added to
     * both lists. The modules with a database of their own (aise, compras, protocolo, smt) have
     * their repositories in their own DataSourceConfig* class, whose packages must not overlap.
     */
    @Configuration
    @EnableJpaRepositories(basePackages = {
        "br.com.ralronex.portaltransparencia.contabportal",
        "br.com.ralronex.portaltransparencia.admportal",
        "br.com.ralronex.portaltransparencia.legislacaoportal",
        "br.com.ralronex.portaltransparencia.arquivoportal",
        "br.com.ralronex.portaltransparencia.unico"
    })
    @EntityScan(basePackages = {
        "br.com.ralronex.portaltransparencia.comprasportal.domain",
        "br.com.ralronex.portaltransparencia.protocportal.domain",
        "br.com.ralronex.portaltransparencia.aiseportal.domain",
        "br.com.ralronex.portaltransparencia.contabportal.domain",
        "br.com.ralronex.portaltransparencia.admportal.domain",
        "br.com.ralronex.portaltransparencia.legislacaoportal.domain",
        "br.com.ralronex.portaltransparencia.arquivoportal.domain",
        "br.com.ralronex.portaltransparencia.unico.domain",
        "br.com.ralronex.core.jpa.hibernate.envers"
    })
    @EnableTransactionManagement
    public static class JpaConfiguration {

        /**
         * The accounting database (Datasources.CONTAB), from spring.datasource. The other
         * databases' configurations define their own DataSource beans, so Spring Boot's default
         * one backs off and this one is the primary.
         */
        @Bean
        @Primary
        public DataSource dataSource(DataSourceProperties properties) {
            return properties.initializeDataSourceBuilder().build();
        }

        /**
         * The accounting unit, over the packages of @EntityScan. Like the datasource, Spring Boot's
         * own factory and transaction manager back off once the other databases define theirs.
         */
        @Bean
        @Primary
        public LocalContainerEntityManagerFactoryBean entityManagerFactory(EntityManagerFactoryBuilder builder,
                DataSource dataSource, BeanFactory beanFactory, List<HibernatePropertiesCustomizer> propertiesCustomizer) {
            Map<String, Object> properties = new HashMap<>();
            propertiesCustomizer.forEach(props -> props.customize(properties));
            return builder.dataSource(dataSource)
                    .packages(EntityScanPackages.get(beanFactory).getPackageNames().toArray(new String[0]))
                    .properties(properties)
                    .build();
        }

        @Bean
        @Primary
        public PlatformTransactionManager transactionManager(LocalContainerEntityManagerFactoryBean entityManagerFactory) {
            return new JpaTransactionManager(entityManagerFactory.getObject());
        }
    }
}
