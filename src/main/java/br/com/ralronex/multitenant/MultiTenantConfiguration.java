/*
 * Wires both halves of multi-tenancy. A filter sets the tenant for each request, and a
 * post-processor wraps each Hikari datasource bean in a TenantDataSource. The wrapper's lookup
 * asks the console for a tenant's module configuration. It throws IllegalStateException when the
 * console has none, so the first connection for such a tenant fails.
 */
package br.com.ralronex.multitenant;

import br.com.ralronex.console.client.ConsoleClient;
import br.com.ralronex.console.client.config.EnableConsoleClient;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.multitenant.datasource.TenantDataSource;
import br.com.ralronex.multitenant.filter.TenantFilter;

import com.zaxxer.hikari.HikariDataSource;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.env.Environment;

/**
 * Registers TenantFilter ahead of the other filters, so that everything after it (licence check,
 * security, caches) sees the request's tenant, and makes each datasource of the application
 * connect to the current tenant's database, which the console's configuration of the module
 * multitenant.modulo names.
 */
@Configuration
@EnableConsoleClient
public class MultiTenantConfiguration {

    /**
     * Declared static so that the post-processor can be created without first building this
     * configuration class. ConsoleClient is resolved only when a tenant's pool is first made, not
     * here.
     */
    @Bean
    public static BeanPostProcessor tenantDataSourcePostProcessor(final ObjectProvider<ConsoleClient> consoleClient,
                                                                  final Environment env) {
        return new BeanPostProcessor() {
            @Override
            public Object postProcessAfterInitialization(final Object bean, final String beanName) {
                // Only HikariDataSource beans are replaced; every other bean passes through
                // unchanged.
                if (!(bean instanceof HikariDataSource)) {
                    return bean;
                }
                // Read each time a datasource is wrapped; a missing property fails startup, and
                // the value is converted to Modulo.
                Modulo modulo = env.getRequiredProperty("multitenant.modulo", Modulo.class);
                return new TenantDataSource((HikariDataSource) bean, tenant -> consoleClient.getObject()
                        .findModuloConfigByTenantAndModulo(tenant, modulo)
                        .orElseThrow(() -> new IllegalStateException("Tenant sem configuração do módulo " + modulo + ": " + tenant)));
            }
        };
    }

    @Bean
    public FilterRegistrationBean<TenantFilter> tenantFilterRegistration() {
        FilterRegistrationBean<TenantFilter> registration = new FilterRegistrationBean<>(new TenantFilter());
        registration.addUrlPatterns("/*");
        // Runs ahead of the licence filter (order 0) and the other filters, so they see the
        // request's tenant.
        registration.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return registration;
    }
}
