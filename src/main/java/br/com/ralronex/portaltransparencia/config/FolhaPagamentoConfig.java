/*
 * Registers the payroll-side services in two families chosen by ralronex.integradooxy. The outer
 * class builds the Oxy services on IntegracaoFolhaPortalTransparenciaClient, most of them also
 * with the entity Feign client and the BaseExport helper. The nested FolhaPagamentoDefault adds
 * the AISE-database implementations; all except inativo and pensionista are marked @Primary, and
 * most of them receive IntegracaoAiseOxyFolhaPagamentoService plus the matching Oxy bean. Spring
 * derives creation order from the method parameters, not from declaration order. So
 * servidorServiceOxy is built before estagiarioServiceOxy, and servidorServiceImpl before
 * estagiarioServiceImpl.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AfastamentoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AutonomoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CargoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CedidoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.DefinicaoClasseRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.EstagiarioRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.GrupoOcupacionalNivelRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.GrupoOcupacionalRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.QuadroSalarialRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.ServidorRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.AfastamentoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.AutonomoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.CargoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.CedidoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.DefinicaoClasseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.EstagiarioService;
import br.com.ralronex.portaltransparencia.aiseportal.service.InativoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.PensionistaService;
import br.com.ralronex.portaltransparencia.aiseportal.service.ServidorService;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.AfastamentoServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.AutonomoServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.CargoServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.CedidoServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.DefinicaoClasseServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.EstagiarioServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.InativoServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.PensionistaServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.ServidorServiceImpl;
import br.com.ralronex.portaltransparencia.aiseportal.ws.service.ServidorServiceWS;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.QuadroPessoalService;
import br.com.ralronex.portaltransparencia.contabportal.service.QuadroPessoalServiceImpl;
import br.com.ralronex.portaltransparencia.folhaportal.service.AfastamentoServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.AutonomoServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.CargoServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.CedidoServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.DefinicaoClasseServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.EstagiarioServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.InativoServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.PensionistaServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.QuadroPessoalServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.ServidorServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.TerceirizadoServiceOxy;
import br.com.ralronex.portaltransparencia.folhaportal.service.VencimentoDescontoServiceOxy;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.unico.client.EntidadeFeignClient;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * Beans at this level are created in every mode except inativo and pensionista, which need
 * ralronex.integradooxy=true. The AISE implementations in FolhaPagamentoDefault take Oxy services
 * as constructor arguments, so those Oxy beans must exist even when the property is false or
 * absent.
 */
@Configuration
public class FolhaPagamentoConfig {

    /**
     * Beans para integração via Oxy:
     */
    @Bean
    public CedidoServiceOxy cedidoServiceOxy(
            IntegracaoFolhaPortalTransparenciaClient client,
            EntidadeFeignClient entidadeClient,
            BaseExport baseExport) {
        // The instance built here is the one cedidoServiceImpl receives in the default mode, so it
        // has to be registered whatever the property says.
        return new CedidoServiceOxy(
                client,
                entidadeClient,
                baseExport);
    }

    /**
     * Takes servidorServiceOxy as a parameter, so Spring creates that bean first even though it is
     * declared further down in the class.
     */
    @Bean
    public EstagiarioServiceOxy estagiarioServiceOxy(
            IntegracaoFolhaPortalTransparenciaClient client,
            EntidadeFeignClient entidadeClient,
            BaseExport baseExport,
            PortalParametroService portalParametroService,
            ServidorServiceOxy servidorServiceOxy) {
        // The servidorServiceOxy passed here is the same singleton that servidorServiceImpl
        // receives in the default mode, so both reach one shared instance.
        return new EstagiarioServiceOxy(
                client,
                entidadeClient,
                baseExport,
                portalParametroService,
                servidorServiceOxy);
    }

    /**
     * Only registered when ralronex.integradooxy is "true" (Spring compares it ignoring case). In
     * that mode FolhaPagamentoDefault is off, so this is then the only inativo service this class
     * provides.
     */
    @Bean
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
    public InativoServiceOxy inativoServiceOxy(
            IntegracaoFolhaPortalTransparenciaClient client,
            VencimentoDescontoServiceOxy vencimentoDescontoServiceOxy,
            EntidadeFeignClient entidadeClient,
            BaseExport baseExport) {
        // Requires a VencimentoDescontoServiceOxy bean in the context. No method in this class
        // creates one, yet it is also injected into the pensionista, autonomo and servidor Oxy
        // beans, so context startup fails with an unsatisfied dependency if none exists.
        return new InativoServiceOxy(
                client,
                vencimentoDescontoServiceOxy,
                entidadeClient,
                baseExport);
    }

    /**
     * Carries the same condition as inativoServiceOxy. With the property unset or "false" this
     * bean is absent, and pensionistaServiceImpl in FolhaPagamentoDefault is registered in its
     * place.
     */
    @Bean
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
    public PensionistaServiceOxy pensionistaServiceOxy(
            IntegracaoFolhaPortalTransparenciaClient client,
            VencimentoDescontoServiceOxy vencimentoDescontoServiceOxy,
            EntidadeFeignClient entidadeClient,
            BaseExport baseExport) {
        return new PensionistaServiceOxy(
                client,
                vencimentoDescontoServiceOxy,
                entidadeClient,
                baseExport);
    }

    /**
     * Has no condition, unlike the inativo and pensionista Oxy beans, because autonomoServiceImpl
     * in the default mode takes it as a constructor argument.
     */
    @Bean
    public AutonomoServiceOxy autonomoServiceOxy(
            IntegracaoFolhaPortalTransparenciaClient client,
            VencimentoDescontoServiceOxy vencimentoDescontoServiceOxy,
            EntidadeFeignClient entidadeClient,
            BaseExport baseExport) {
        return new AutonomoServiceOxy(
                client,
                vencimentoDescontoServiceOxy,
                entidadeClient,
                baseExport);
    }

    /**
     * Needed in both modes: estagiarioServiceOxy injects it in every mode, and servidorServiceImpl
     * injects it in the default mode.
     */
    @Bean
    public ServidorServiceOxy servidorServiceOxy(
            IntegracaoFolhaPortalTransparenciaClient client,
            EntidadeFeignClient entidadeClient,
            VencimentoDescontoServiceOxy vencimentoDescontoServiceOxy,
            BaseExport baseExport,
            PortalParametroService portalParametroService,
            ServidorServiceWS servidorServiceWS) {
        // The constructor order differs from the parameter list: portalParametroService and
        // servidorServiceWS come before baseExport. The three have distinct types, so a swapped
        // argument would not compile.
        return new ServidorServiceOxy(
                client,
                entidadeClient,
                vencimentoDescontoServiceOxy,
                portalParametroService,
                servidorServiceWS,
                baseExport);
    }

    /**
     * Built from the payroll-integration client alone. cargoServiceImpl takes no Oxy service, so
     * no bean in this class consumes this one.
     */
    @Bean
    public CargoServiceOxy cargoServiceOxy(
            IntegracaoFolhaPortalTransparenciaClient client) {
        return new CargoServiceOxy(client);
    }

    /**
     * quadroPessoalServiceImpl receives this instance in the default mode.
     */
    @Bean
    public QuadroPessoalServiceOxy quadroPessoalServiceOxy(IntegracaoFolhaPortalTransparenciaClient client,
                                                           EntidadeFeignClient entidadeClient, BaseExport baseExport) {
        return new QuadroPessoalServiceOxy(client, entidadeClient, baseExport);
    }

    /**
     * Needs no dependencies at all. afastamentoServiceImpl receives this instance in the default
     * mode.
     */
    @Bean
    public AfastamentoServiceOxy afastamentoServiceOxy() {
        return new AfastamentoServiceOxy();
    }

    /**
     * Needs only the client, and is injected into definicaoClasseServiceImpl.
     */
    @Bean
    public DefinicaoClasseServiceOxy definicaoClasseServiceOxy(
            IntegracaoFolhaPortalTransparenciaClient client) {
        return new DefinicaoClasseServiceOxy(client);
    }

    /**
     * Registered in every mode. It has no AISE counterpart in FolhaPagamentoDefault, and no other
     * bean in this class consumes it.
     */
    @Bean
    public TerceirizadoServiceOxy terceirizadoServiceOxy(IntegracaoFolhaPortalTransparenciaClient client,
                                                         EntidadeFeignClient entidadeClient, BaseExport baseExport) {
        return new TerceirizadoServiceOxy(client, entidadeClient, baseExport);
    }

    /**
     * Active when ralronex.integradooxy is "false" or unset. A value that is neither "true" nor
     * "false" switches off both this class and the conditional Oxy beans above. That leaves no
     * InativoService or PensionistaService bean from this configuration.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
    public static class FolhaPagamentoDefault {

        /**
         * Beans para integração via AISE Database (na ausência do Oxy):
         */
        @Bean
        @Primary
        public ServidorService servidorServiceImpl(
                ServidorRepository servidorRepository,
                EntidadeContabilidadeRepository entidadeContabilidadeRepository,
                PortalParametroService portalParametroService,
                EntidadeAiseService entidadeAiseService,
                ServidorServiceWS servidorServiceWS,
                IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService,
                ServidorServiceOxy serviceOxy,
                BaseExport baseExport) {
            // @Primary makes this bean the one injected wherever a single ServidorService is
            // requested and several exist, including estagiarioServiceImpl below. It receives the
            // AISE repository alongside the outer class's servidorServiceOxy and the integration
            // service.
            return new ServidorServiceImpl(servidorRepository,
                    entidadeContabilidadeRepository,
                    portalParametroService,
                    entidadeAiseService,
                    servidorServiceWS,
                    integracaoAiseOxyService,
                    serviceOxy,
                    baseExport);
        }

        /**
         * Unlike its siblings, this service takes no Oxy service and no
         * IntegracaoAiseOxyFolhaPagamentoService. It works only from four repositories and
         * EntidadeAiseService.
         */
        @Bean
        @Primary
        public CargoService cargoServiceImpl(
                CargoRepository cargoRepository,
                QuadroSalarialRepository quadroSalarialRepository,
                GrupoOcupacionalRepository grupoOcupacionalRepository,
                GrupoOcupacionalNivelRepository grupoOcupacionalNivel,
                EntidadeAiseService entidadeAiseService) {
            return new CargoServiceImpl(cargoRepository,
                    quadroSalarialRepository,
                    grupoOcupacionalRepository,
                    grupoOcupacionalNivel,
                    entidadeAiseService);
        }

        @Bean
        @Primary
        public EstagiarioService estagiarioServiceImpl(
                EstagiarioRepository estagiarioRepository,
                PortalParametroService portalParametroService,
                IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService,
                EstagiarioServiceOxy serviceOxy,
                EntidadeAiseService entidadeAiseService,
                EntidadeContabilidadeRepository entidadeContabilidadeRepository,
                ServidorServiceWS servidorServiceWS,
                ServidorService servidorService,
                BaseExport baseExport) {
            // Receives both estagiarioServiceOxy, which itself wraps servidorServiceOxy, and
            // servidorService. The two servidor services therefore reach this bean by different
            // paths.
            return new EstagiarioServiceImpl(estagiarioRepository,
                    portalParametroService,
                    integracaoAiseOxyService,
                    serviceOxy,
                    entidadeAiseService,
                    entidadeContabilidadeRepository,
                    servidorServiceWS,
                    servidorService,
                    baseExport);
        }

        /**
         * Gets cedidoServiceOxy from the outer class, which is why that bean carries no condition.
         */
        @Bean
        @Primary
        public CedidoService cedidoServiceImpl(CedidoRepository repository,
                                               CedidoServiceOxy serviceOxy,
                                               IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService,
                                               EntidadeContabilidadeRepository entidadeRepository,
                                               BaseExport baseExport) {
            return new CedidoServiceImpl(
                    repository,
                    serviceOxy,
                    integracaoAiseOxyService,
                    entidadeRepository,
                    baseExport);
        }

        /**
         * Unlike the other AISE services here, it receives no type-specific repository. It gets
         * only the integration service, the Oxy service, EntidadeAiseService and
         * EntidadeContabilidadeRepository.
         */
        @Bean
        @Primary
        public QuadroPessoalService quadroPessoalServiceImpl(
                IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService,
                QuadroPessoalServiceOxy serviceOxy,
                EntidadeAiseService entidadeAiseService,
                EntidadeContabilidadeRepository entidadeRepository,
                BaseExport baseExport) {
            return new QuadroPessoalServiceImpl(
                    integracaoAiseOxyService,
                    serviceOxy,
                    entidadeAiseService,
                    entidadeRepository,
                    baseExport);
        }

        @Bean
        @Primary
        public DefinicaoClasseService definicaoClasseServiceImpl(
                IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService,
                DefinicaoClasseRepository definicaoClasseRepository,
                DefinicaoClasseServiceOxy serviceOxy) {
            return new DefinicaoClasseServiceImpl(
                    integracaoAiseOxyService,
                    definicaoClasseRepository,
                    serviceOxy);
        }

        /**
         * Receives afastamentoServiceOxy, which the outer class builds with no dependencies.
         */
        @Bean
        @Primary
        public AfastamentoService afastamentoServiceImpl(AfastamentoRepository repository,
                                                         IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService,
                                                         AfastamentoServiceOxy serviceOxy) {
            return new AfastamentoServiceImpl(
                    repository,
                    integracaoAiseOxyService,
                    serviceOxy);
        }

        @Bean
        public InativoService inativoServiceImpl(EntidadeContabilidadeRepository entidadeRepository, BaseExport baseExport) {
            return new InativoServiceImpl(entidadeRepository, baseExport);
        }

        @Bean
        public PensionistaService pensionistaServiceImpl(EntidadeContabilidadeRepository entidadeRepository, BaseExport baseExport) {
            return new PensionistaServiceImpl(entidadeRepository, baseExport);
        }


        /**
         * Injects autonomoServiceOxy, which the outer class registers without a condition, so that
         * bean exists in this mode.
         */
        @Bean
        @Primary
        public AutonomoService autonomoServiceImpl(AutonomoRepository autonomoRepository,
                                                   PortalParametroService portalParametroService,
                                                   IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService,
                                                   AutonomoServiceOxy serviceOxy,
                                                   EntidadeAiseService entidadeAiseService,
                                                   EntidadeContabilidadeRepository entidadeRepository,
                                                   BaseExport baseExport) {
            return new AutonomoServiceImpl(
                    autonomoRepository,
                    portalParametroService,
                    integracaoAiseOxyService,
                    serviceOxy,
                    entidadeAiseService,
                    entidadeRepository,
                    baseExport);
        }
    }
}
