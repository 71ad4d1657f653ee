package br.com.ralronex.license_management.config;

import br.com.ralronex.core.common.license.rest.LicenseClientRest;
import br.com.ralronex.license_management.context.LicenseContext;
import br.com.ralronex.license_management.filter.LicenseValidationFilter;
import br.com.ralronex.license_management.service.LicenseService;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Puts the licence check in front of every request: the {@link LicenseService} that asks the
 * licence service, and the registration of the {@link LicenseValidationFilter} (the application's
 * own filter bean when it has one, else the standard filter). The application supplies the
 * {@link LicenseContext} and the LicenseClientRest.
 */
@Configuration
public class LicenseManagementConfig {

    /**
     * After Spring's request context filter (order -105), so the filter can read the request
     * headers through RequestContextHolder, and after security (order -100).
     */
    public static final int LICENSE_FILTER_ORDER = 0;

    @Bean
    public LicenseService licenseService(final LicenseClientRest licenseClientRest) {
        return new LicenseService(licenseClientRest);
    }

    @Bean
    public FilterRegistrationBean<LicenseValidationFilter> licenseValidationFilterRegistration(
            final ObjectProvider<LicenseValidationFilter> licenseValidationFilter,
            final LicenseContext licenseContext,
            final LicenseService licenseService) {
        LicenseValidationFilter filter = licenseValidationFilter.getIfAvailable(
                () -> new LicenseValidationFilter(licenseContext, licenseService));

        FilterRegistrationBean<LicenseValidationFilter> registration = new FilterRegistrationBean<>(filter);
        registration.addUrlPatterns("/*");
        registration.setOrder(LICENSE_FILTER_ORDER);
        return registration;
    }
}
