package br.com.ralronex.multitenant;

import br.com.ralronex.multitenant.filter.TenantFilter;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;

/**
 * Registers TenantFilter ahead of the other filters, so that everything after it (licence check,
 * security, caches) sees the request's tenant.
 */
@Configuration
public class MultiTenantConfiguration {

    @Bean
    public FilterRegistrationBean<TenantFilter> tenantFilterRegistration() {
        FilterRegistrationBean<TenantFilter> registration = new FilterRegistrationBean<>(new TenantFilter());
        registration.addUrlPatterns("/*");
        registration.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return registration;
    }
}
