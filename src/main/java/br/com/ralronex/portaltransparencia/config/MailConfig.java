/*
 * Registers a MailService bean built from the MailConfigParamsService bean.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.mail.MailConfigParamsService;
import br.com.ralronex.core.mail.MailService;
import br.com.ralronex.core.mail.impl.MailServiceImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MailConfig {

    /**
     * Spring supplies MailConfigParamsService, which goes straight into MailServiceImpl; the bean
     * takes the method's name, createMailService.
     */
    @Bean
    public MailService createMailService(MailConfigParamsService mailConfigParamsService) {
        return new MailServiceImpl(mailConfigParamsService);
    }

}
