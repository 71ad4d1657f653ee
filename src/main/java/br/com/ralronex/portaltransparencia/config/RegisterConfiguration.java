/*
 * Chooses how licence registration is checked, based on the profile and multitenant.enabled.
 * Outside production, and in production with multitenancy on, RegistroService is a lambda that
 * accepts every module and name. In production with multitenancy off or unset, the nested License
 * group imports LicenseManagementConfig and builds a repository- and REST-backed RegistroService,
 * plus the validation filter that uses it.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.common.license.rest.LicenseClientRest;
import br.com.ralronex.license_management.config.LicenseManagementConfig;
import br.com.ralronex.license_management.context.LicenseContext;
import br.com.ralronex.license_management.filter.LicenseValidationFilter;
import br.com.ralronex.license_management.service.LicenseService;
import br.com.ralronex.portaltransparencia.contabportal.repository.RegistroRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.RegistroService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.RegistroServiceImpl;
import br.com.ralronex.portaltransparencia.license.management.LicenseValidationFilterPortalTransparencia;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Profile;

@Configuration
public class RegisterConfiguration {

    @Bean
    @Profile("!production")
    public RegistroService createRegisterBeanDev() {
        return (modulo, nome) -> true;
    }

    /**
     * Shares its name with the License group's bean, but the two multitenant.enabled conditions
     * exclude each other, so at most one is registered. With a value other than true or false,
     * production gets no RegistroService at all.
     */
    @Bean
    @Profile("production")
    @ConditionalOnProperty(name = "multitenant.enabled",havingValue = "true")
    public RegistroService createRegisterBeanProd() {
        return (modulo, nome) -> true;
    }

    @Profile("production")
    @Configuration
    @ConditionalOnProperty(name = "multitenant.enabled",havingValue = "false",matchIfMissing = true)
    @Import(LicenseManagementConfig.class)
    public static class License{

        @Bean
        @Primary
        public LicenseValidationFilter licenseValidationFilter(
                final LicenseContext licenseContext,
                final LicenseService licenseService,
                final RegistroService registroService) {
            return new LicenseValidationFilterPortalTransparencia(licenseContext, licenseService, registroService);
        }

        /**
         * This client and RegistroServiceImpl read the same ralronex.licenca.url property, so both
         * always point at one licence service.
         */
        @Bean
        public LicenseClientRest licenseClientRest(
                @Value("${ralronex.licenca.url:}") final String urlBlueMix,
                @Value("${ralronex.licenca.timeout:0}") final int timeOut,
                final RestTemplateBuilder restTemplateBuilder) {
            // The defaults after the colons keep startup from failing when a property is absent:
            // the URL becomes empty and the timeout 0.
            return new LicenseClientRest(urlBlueMix, timeOut, restTemplateBuilder);
        }

        @Bean
        public RegistroService createRegisterBeanProd(final RegistroRepository registroRepository,
                                                      final LicenseClientRest licenseClientRest,
                                                      @Value("${ralronex.licenca.url:}") final String urlBlueMix) {
            // This is the RegistroService the filter above receives, since the always-true beans
            // are inactive in this mode.
            return new RegistroServiceImpl(registroRepository, licenseClientRest, urlBlueMix);
        }
    }
}
