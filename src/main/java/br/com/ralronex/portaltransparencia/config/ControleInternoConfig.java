package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.adm.controleinterno.client.RegulamentacaoPortalClient;
import br.com.ralronex.portaltransparencia.controleinternoportal.repository.RegulamentacaoRepository;
import br.com.ralronex.portaltransparencia.controleinternoportal.repository.impl.RegulamentacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.controleinternoportal.repository.impl.RegulamentacaoRepositoryOxyImpl;
import br.com.ralronex.portaltransparencia.controleinternoportal.service.RegulamentacaoService;
import br.com.ralronex.portaltransparencia.controleinternoportal.service.impl.RegulamentacaoServiceImpl;
import br.com.ralronex.portaltransparencia.controleinternoportal.service.impl.RegulamentacaoServiceOxyImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Each nested configuration sets up its own RegulamentacaoRepository and RegulamentacaoService.
 * When ralronex.integradooxy is true, false or absent, exactly one of the two is active, so each
 * type has a single bean. Any other value activates neither.
 */
@Configuration
public class ControleInternoConfig {

    /**
     * Configurações para o portal integrado ao oxy
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
    public static class ControleInternoOxy {
        /**
         * Exists only when ralronex.integradooxy is true, and reads the regulations through the
         * injected client.
         */
        @Bean
        public RegulamentacaoRepository regulamentacaoRepositoryOxyImpl(RegulamentacaoPortalClient regulamentacaoPortalClient) {
            return new RegulamentacaoRepositoryOxyImpl(regulamentacaoPortalClient);
        }

        /**
         * The repository injected here is the Oxy one above, because the default configuration is
         * inactive under the same property value.
         */
        @Bean
        public RegulamentacaoService regulamentacaoServiceOxyImpl(RegulamentacaoRepository regulamentacaoRepository) {
            return new RegulamentacaoServiceOxyImpl(regulamentacaoRepository);
        }
    }

    /**
     * Configurações para o portal não integrado ao oxy (default)
     * A propriedade matchIfMissing garante que vai criar esses beans também se não tiver a propriedade no application.properties
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
    public static class ControleInternoDefault {
        @Bean
        public RegulamentacaoRepository regulamentacaoRepositoryImpl() {
            return new RegulamentacaoRepositoryImpl();
        }

        /**
         * Unlike the Oxy variant, this service takes no repository argument.
         */
        @Bean
        public RegulamentacaoService regulamentacaoServiceImpl() {
            return new RegulamentacaoServiceImpl();
        }
    }
}
