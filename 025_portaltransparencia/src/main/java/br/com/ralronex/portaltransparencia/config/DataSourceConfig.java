package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.multitenant.EnableMultiTenant;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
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
     * both lists.
     */
    @Configuration
    @EnableJpaRepositories(basePackages = {
        "br.com.ralronex.portaltransparencia.aiseportal",
        "br.com.ralronex.portaltransparencia.protocportal",
        "br.com.ralronex.portaltransparencia.comprasportal",
        "br.com.ralronex.portaltransparencia.smtportal",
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

    }
}
