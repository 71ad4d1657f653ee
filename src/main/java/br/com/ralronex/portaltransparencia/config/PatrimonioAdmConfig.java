/*
 * Chooses, from ralronex.integradooxy, between client-based and local-database implementations for
 * garage movements, vehicles and patrimony goods. With "true", the Oxy nested class builds them on
 * MovimentacaoGaragemClient, VeiculoClient and BemClient. With "false" or no value, the default
 * class builds them on DatasourceWrapper, JPA repositories and the EntityManager. Both nested
 * classes declare the same three bean types under mutually exclusive conditions, so injection by
 * type never sees two candidates from here.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.patrimonio.client.BemClient;
import br.com.ralronex.patrimonio.client.MovimentacaoGaragemClient;
import br.com.ralronex.patrimonio.client.VeiculoClient;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.contabportal.repository.MovimentoGaragemRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.ParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioBemRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioLocalNiveisModClafRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.VeiculoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.MovimentoGaragemRepositoryImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.impl.MovimentoGaragemRepositoryOxyImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.PatrimonioAlienacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.PatrimonioBemService;
import br.com.ralronex.portaltransparencia.contabportal.service.VeiculoService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.PatrimonioBemServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.PatrimonioBemServiceOxyImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.VeiculoServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.VeiculoServiceOxyImpl;

import javax.persistence.EntityManager;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Provides one implementation each of MovimentoGaragemRepository, VeiculoService and
 * PatrimonioBemService, chosen by ralronex.integradooxy. A value other than "true" or "false"
 * activates neither nested class. That leaves all three types without a bean from here.
 */
@Configuration
public class PatrimonioAdmConfig {

    /**
     * Active only for "true", which Spring compares ignoring case. The default class below
     * requires "false" or no value, so the two never load together.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
    public static class PatrimonioAdmOxy {

        /**
         * Beans para integração via Oxy:
         */
        @Bean
        public MovimentoGaragemRepository movimentoGaragemRepositoryOxyImpl(MovimentacaoGaragemClient client) {
            // Needs only the garage-movement client, with no database access.
            return new MovimentoGaragemRepositoryOxyImpl(client);
        }

        /**
         * PortalParametroService is injected into both VeiculoService implementations. It is the
         * only dependency in this file that appears in both modes.
         */
        @Bean
        public VeiculoService veiculoServiceOxyImpl(
                    VeiculoClient client,
                    PortalParametroService portalParametroService
        ) {
            return new VeiculoServiceOxyImpl(client, portalParametroService);
        }

        /**
         * The Oxy patrimony-goods service takes only BemClient, whereas the default version needs
         * six collaborators.
         */
        @Bean
        public PatrimonioBemService patrimonioBemServiceOxyImpl(BemClient bemClient) {
            return new PatrimonioBemServiceOxyImpl(bemClient);
        }
    }

    /**
     * matchIfMissing makes this the set that is used when the property is not defined at all.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
    public static class PatrimonioAdmDefault {
        /**
         * Beans para integração via AISE Database (na ausência do Oxy).
         */
        @Bean
        public MovimentoGaragemRepository movimentoGaragemRepositoryImpl(DatasourceWrapper dataSource) {
            // Built directly on DatasourceWrapper rather than on a JPA repository.
            return new MovimentoGaragemRepositoryImpl(dataSource);
        }

        @Bean
        public VeiculoService veiculoServiceImpl(
                    VeiculoRepository veiculoRepository,
                    EntityManager em,
                    PortalParametroService portalParametroService) {
            // Receives the EntityManager as well as VeiculoRepository, so it can go beyond the
            // repository's own methods.
            return new VeiculoServiceImpl(veiculoRepository, em, portalParametroService);
        }

        @Bean
        public PatrimonioBemService patrimonioBemServiceImpl(
                    PatrimonioBemRepository patrimonioBemRepository,
                    PatrimonioLocalNiveisModClafRepository localNiveisModClafRepository,
                    ParametroRepository parametroRepository,
                    PatrimonioAlienacaoService patrimonioAlienacaoService,
                    EntityManager em,
                    DBConfigProperties dbConfigProperties) {
            // Needs DBConfigProperties and PatrimonioAlienacaoService, which no Oxy bean here
            // uses. Both must be present in the context whenever this mode is active.
            return new PatrimonioBemServiceImpl(
                    patrimonioBemRepository,
                    localNiveisModClafRepository,
                    parametroRepository,
                    patrimonioAlienacaoService,
                    em,
                    dbConfigProperties);
        }
    }
}
