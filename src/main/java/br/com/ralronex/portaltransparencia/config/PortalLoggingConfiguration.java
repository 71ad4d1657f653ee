package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.logging.EnableGrayLog;
import br.com.ralronex.logging.mdc.LogFieldsCustomizer;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.logging.LoggingFieldsConfigurer;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/**
 * Loaded only when ralronex.graylog.enabled is set to anything but "false", and neither the cloud
 * nor the eloweb profile is active.
 */
@Configuration
@ConditionalOnProperty("ralronex.graylog.enabled")
@EnableGrayLog
@Profile("!cloud && !eloweb")
public class PortalLoggingConfiguration {

    /**
     * Requires an EntidadeContabilidadeService bean to fill in log fields.
     */
    @Bean
    public LogFieldsCustomizer mdcFieldsConfigurer(EntidadeContabilidadeService entidadeService) {
        return new LoggingFieldsConfigurer(entidadeService);
    }

}
