package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.adm.compras.client.ObrasClient;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ObraRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.impl.ObraOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.aiseportal.repository.impl.ObraRepositoryImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmpenhoRepository;

import javax.persistence.EntityManager;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Provides exactly one ObraRepository, chosen by ralronex.integradooxy. Any value other than "true"
 * or "false" activates neither nested class. Then no ObraRepository bean comes from here, and
 * injecting one fails at startup.
 */
@Configuration
public class ObrasAdmConfig {

    /**
     * Only when the property is "true". Reads works through ObrasClient instead of the database.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
    public static class ObrasAdmOxy {

        /**
         * Beans para integração via Oxy:
         */
        @Bean
        public ObraRepository obraOxyRepositoryImpl(ObrasClient obraClient) {
            return new ObraOxyRepositoryImpl(obraClient);
        }
    }

    /**
     * Active when the property is "false" or missing. Reads works from the AISE database through
     * DatasourceWrapper and the EntityManager.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
    public static class ObrasAdmDefault {

        /**
         * Beans para integração via AISE Database (na ausência do Oxy).
         */
        @Bean
        public ObraRepository obraRepositoryImpl(
                    DatasourceWrapper dataSource,
                    EntidadeAiseService entidadeAiseService,
                    EmpenhoRepository empenhoRepository,
                    EntityManager em,
                    PortalParametroRepository portalParametroRepository
        ) {
            return new ObraRepositoryImpl(
                    dataSource,
                    entidadeAiseService,
                    empenhoRepository,
                    em,
                    portalParametroRepository
            );
        }
    }
}
