/*
 * Builds the Spring beans for the purchasing part of the portal. There are two families of
 * repositories: one reads through the remote purchasing and unico clients, the other through
 * DatasourceWrapper. Services are layered on top of them. The outer class declares services whose
 * constructors take repository interfaces, and each nested class declares its own implementations
 * of those interfaces. Because a service's constructor is resolved by type, it binds to the active
 * nested configuration's implementation. Several repositories the services take, such as the file
 * and elo repositories, TipoOcorrenciaRepository and LicitacaoParticipanteRepository, are not
 * declared in either nested class and are resolved from the rest of the context in both modes.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.adm.compras.client.AditivoClient;
import br.com.ralronex.adm.compras.client.AdjudicacaoClient;
import br.com.ralronex.adm.compras.client.AutorizacaoClient;
import br.com.ralronex.adm.compras.client.ContratoClient;
import br.com.ralronex.adm.compras.client.HomologacaoClient;
import br.com.ralronex.adm.compras.client.InteressadoClient;
import br.com.ralronex.adm.compras.client.IntervencaoContratoClient;
import br.com.ralronex.adm.compras.client.LicitacaoClient;
import br.com.ralronex.adm.compras.client.NaturezaProcedimentoModalidadeClient;
import br.com.ralronex.adm.compras.client.ObrasMapaClient;
import br.com.ralronex.adm.compras.client.PcaClient;
import br.com.ralronex.adm.compras.client.RecursoClient;
import br.com.ralronex.adm.compras.client.ResponsavelClient;
import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.repository.impl.ObrasMapaOxyRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.ObraMapaService;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.ObraMapaServiceOxyImpl;
import br.com.ralronex.portaltransparencia.aiseportal.service.impl.ObraMapaServiceStcImpl;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AditivoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AditivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AdjudicacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AdjudicacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AutorizacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AutorizacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ContratoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.EntidadeComprasRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.HomologacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.HomologacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.InteressadoEditalRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.InteressadoFornecedorRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoParticipanteRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.NadItemPercentualRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.NaturezaProcedimentoTipoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PcaRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PessoaAdmRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.RecursoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ResponsavelRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.SituacaoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.TipoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.TipoOcorrenciaRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.AditivoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.AditivoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.AdjudicacaoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.AdjudicacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.AutorizacaoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.AutorizacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.ContratoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.ContratoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.EntidadeComprasOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.EntidadeComprasRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.HomologacaoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.HomologacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.LicitacaoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.LicitacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.NaturezaProcedimentoTipoLicitacaoOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.NaturezaProcedimentoTipoLicitacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.PcaOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.PcaRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.PessoaAdmOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.PessoaAdmRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.RecursoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.RecursoRepositoryOxyImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.ResponsavelOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.ResponsavelRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.SituacaoLicitacaoRepositoryImpl;
import br.com.ralronex.portaltransparencia.comprasportal.repository.impl.SituacaoLicitacaoRepositoryOxyImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.AditivoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.AdjudicacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.AutorizacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.ContratoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.HomologacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.InteressadoEditalService;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoParticipanteService;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.NadItemPercentualService;
import br.com.ralronex.portaltransparencia.comprasportal.service.PcaService;
import br.com.ralronex.portaltransparencia.comprasportal.service.PessoaAdmService;
import br.com.ralronex.portaltransparencia.comprasportal.service.PublicacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.RecursoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.ResponsavelService;
import br.com.ralronex.portaltransparencia.comprasportal.service.SituacaoLicitacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.TipoOcorrenciaService;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.AditivoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.AdjudicacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.AutorizacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.ContratoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.EntidadeComprasService;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.HomologacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.HomologacaoServiceOxyImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.InteressadoEditalOxyServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.InteressadoEditalServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.LicitacaoParticipanteServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.LicitacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.LicitacaoServiceOxyImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.NadItemPercentualServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.PcaServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.PessoaAdmServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.PublicacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.RecursoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.ResponsavelServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.SituacaoLicitacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.TipoLicitacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.TipoLicitacaoServiceOxyImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.TipoOcorrenciaServiceImpl;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.IntegradoComUnicoService;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.PessoaOcorrenciaFeignClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Supplies one of two bean sets for the same repository and service types, chosen by
 * ralronex.integradooxy. "true" activates ComprasAdmOxy. "false" or an absent property activates
 * ComprasAdmDefault. Any other value activates neither, so nothing that depends on these types can
 * be wired.
 */
@Configuration
public class ComprasAdmConfig {

    /*
     * The services below work the same in both modes: each is built on the repository of its
     * type that the active nested configuration (or the JPA scan) supplies.
     */

    @Bean
    public EntidadeComprasService entidadeComprasService(EntidadeComprasRepository entidadeComprasRepository) {
        // EntidadeComprasService is a concrete class, so it is both the declared and the
        // injectable type. Its repository is the bean named entidadeComprasRepository. That name
        // is the same in both nested configurations, so injection by name and by type both resolve
        // in either mode.
        return new EntidadeComprasService(entidadeComprasRepository);
    }

    /**
     * Contract files go through ArquivoService, while aditivo and autorizacao receive file
     * repositories directly. The ContratoRepository is contratoOxyRepositoryImpl (built on two
     * clients) or contratoRepositoryImpl (built on the datasource), depending on the active mode.
     */
    @Bean
    public ContratoService contratoService(ContratoRepository contratoRepository, ArquivoService arquivoService) {
        return new ContratoServiceImpl(contratoRepository, arquivoService);
    }

    /**
     * The two file repositories are passed in both modes. Only the AditivoRepository behind this
     * service changes between AditivoClient and DatasourceWrapper, so switching modes leaves the
     * file lookups' dependencies unchanged.
     */
    @Bean
    public AditivoService aditivoService(AditivoRepository aditivoRepository,
                                         AditivoArquivoRepository aditivoArquivoRepository,
                                         EloArquivoRepository eloArquivoRepository) {
        return new AditivoServiceImpl(aditivoRepository, aditivoArquivoRepository, eloArquivoRepository);
    }

    /**
     * In default mode the adjudicacao repository itself already holds AdjudicacaoArquivoRepository
     * and EloArquivoRepository, as seen at its bean method. In Oxy mode it holds only
     * AdjudicacaoClient. The service adds ArquivoService in both modes.
     */
    @Bean
    public AdjudicacaoService adjudicacaoService(AdjudicacaoRepository adjudicacaoRepository, ArquivoService arquivoService) {
        return new AdjudicacaoServiceImpl(adjudicacaoRepository, arquivoService);
    }

    /**
     * Same shape as aditivoService: one mode-dependent repository plus two file repositories that
     * are identical in both modes.
     */
    @Bean
    public AutorizacaoService autorizacaoService(AutorizacaoRepository autorizacaoRepository,
                                                 AutorizacaoArquivoRepository autorizacaoArquivoRepository,
                                                 EloArquivoRepository eloArquivoRepository) {
        return new AutorizacaoServiceImpl(autorizacaoRepository, autorizacaoArquivoRepository, eloArquivoRepository);
    }

    /**
     * Built on the PCA repository, which comes from PcaClient or from DatasourceWrapper depending
     * on the mode.
     */
    @Bean
    public PcaService pcaService(PcaRepository pcaRepository) {
        return new PcaServiceImpl(pcaRepository);
    }

    /**
     * The PessoaAdmRepository behind this service differs most between modes. In Oxy mode it needs
     * only PessoaOcorrenciaFeignClient. In default mode it needs the datasource,
     * DBConfigProperties, an authentication client and the eureka-host property.
     */
    @Bean
    public PessoaAdmService pessoaAdmService(PessoaAdmRepository pessoaAdmRepository) {
        return new PessoaAdmServiceImpl(pessoaAdmRepository);
    }

    /**
     * The RecursoRepository bean is named recursoRepository in both modes, so it can be injected
     * by name or by type either way.
     */
    @Bean
    public RecursoService recursoService(RecursoRepository recursoRepository, ArquivoService arquivoService) {
        return new RecursoServiceImpl(recursoRepository, arquivoService);
    }

    /**
     * Built on the responsavel repository, backed by ResponsavelClient or by DatasourceWrapper.
     */
    @Bean
    public ResponsavelService responsavelService(ResponsavelRepository responsavelRepository) {
        return new ResponsavelServiceImpl(responsavelRepository);
    }

    /**
     * Resolves SituacaoLicitacaoRepository by type. The situacao beans in the nested
     * configurations are declared with their concrete classes, so which bean satisfies this
     * parameter depends on how those classes relate to the interface.
     */
    @Bean
    public SituacaoLicitacaoService situacaoLicitacaoService(SituacaoLicitacaoRepository situacaoLicitacaoRepository) {
        return new SituacaoLicitacaoServiceImpl(situacaoLicitacaoRepository);
    }

    /**
     * TipoOcorrenciaRepository is not declared by either nested configuration, so this service
     * uses the same repository whatever integradooxy is set to.
     */
    @Bean
    public TipoOcorrenciaService tipoOcorrenciaService(TipoOcorrenciaRepository tipoOcorrenciaRepository) {
        return new TipoOcorrenciaServiceImpl(tipoOcorrenciaRepository);
    }

    /**
     * Named apart from the portal's own PublicacaoService bean (admportal).
     */
    @Bean
    public PublicacaoService comprasPublicacaoService(PublicacaoRepository publicacaoRepository, ArquivoService arquivoService) {
        // Built on PublicacaoRepository from the contabportal package together with
        // ArquivoService. Neither dependency changes with the mode.
        return new PublicacaoServiceImpl(publicacaoRepository, arquivoService);
    }

    /**
     * Participants and the item percentages of purchase authorisations exist only in the
     * purchasing database, in both modes.
     */
    @Bean
    public LicitacaoParticipanteService licitacaoParticipanteService(LicitacaoParticipanteRepository licitacaoParticipanteRepository) {
        // In default mode this bean is injected into licitacaoServiceImpl as its participant
        // service. The Oxy licitacao service does not take it, but the bean is still created in
        // that mode.
        return new LicitacaoParticipanteServiceImpl(licitacaoParticipanteRepository);
    }

    /**
     * Built on the item percentage repository alone. It is declared outside both nested
     * configurations, so it exists in either mode.
     */
    @Bean
    public NadItemPercentualService nadItemPercentualService(NadItemPercentualRepository nadItemPercentualRepository) {
        return new NadItemPercentualServiceImpl(nadItemPercentualRepository);
    }


    /**
     * These implementations are built on the injected clients rather than on DatasourceWrapper.
     * Bean method names mostly differ from the default set (for example licitacaoOxyRepositoryImpl
     * vs licitacaoRepositoryImpl). Injection by type works in both modes, but injection by bean
     * name only works in one.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
    public static class ComprasAdmOxy {

        /**
         * Shares its bean name with the default-mode method. This is valid because only one of the
         * two nested configurations is ever active.
         */
        @Bean
        public EntidadeComprasRepository entidadeComprasRepository(EntidadeFeignClient entidadeFeignClient) {
            // Unlike the other Oxy repositories, which use purchasing clients, this one is built
            // on EntidadeFeignClient from the unico client package.
            return new EntidadeComprasOxyRepositoryImpl(entidadeFeignClient);
        }

        /**
         * Registered as licitacaoOxyRepositoryImpl. A consumer that asks for the name
         * licitacaoRepositoryImpl fails in this mode, while injection by LicitacaoRepository type
         * succeeds. The same LicitacaoClient is also passed to the licitacao, tipo and situacao
         * beans below.
         */
        @Bean
        public LicitacaoRepository licitacaoOxyRepositoryImpl(LicitacaoClient licitacaoClient,
                                                              PortalParametroService portalParametroService) {
            // Unlike the default implementation, this one reads portal parameters through
            // PortalParametroService rather than PortalParametroRepository.
            return new LicitacaoOxyRepositoryImpl(licitacaoClient, portalParametroService);
        }

        /**
         * Consumed by homologacaoServiceOxyImpl, which also receives HomologacaoClient directly.
         * The client is therefore reachable both through this repository and from the service
         * itself.
         */
        @Bean
        public HomologacaoRepository homologacaoOxyRepositoryImpl(HomologacaoClient homologacaoClient) {
            return new HomologacaoOxyRepositoryImpl(homologacaoClient);
        }

        /**
         * Client-backed responsavel repository, consumed by responsavelService in the outer class.
         */
        @Bean
        public ResponsavelRepository responsavelOxyRepositoryImpl(ResponsavelClient responsavelClient) {
            return new ResponsavelOxyRepositoryImpl(responsavelClient);
        }

        /**
         * Client-backed PCA repository, consumed by pcaService in the outer class.
         */
        @Bean
        public PcaRepository pcaOxyRepositoryImpl(PcaClient pcaClient) {
            return new PcaOxyRepositoryImpl(pcaClient);
        }

        /**
         * Takes only AdjudicacaoClient. The default counterpart also receives the adjudication
         * file repository and EloArquivoRepository.
         */
        @Bean
        public AdjudicacaoRepository adjudicacaoOxyRepositoryImpl(AdjudicacaoClient adjudicacaoClient) {
            return new AdjudicacaoOxyRepositoryImpl(adjudicacaoClient);
        }

        /**
         * Consumed by contratoService in the outer class, which receives this bean through its
         * ContratoRepository parameter.
         */
        @Bean
        public ContratoRepository contratoOxyRepositoryImpl(ContratoClient contratoClient,
                                                            IntervencaoContratoClient intervencaoContratoClient) {
            // Contracts in this mode also need IntervencaoContratoClient. The default
            // implementation needs only the datasource.
            return new ContratoOxyRepositoryImpl(contratoClient, intervencaoContratoClient);
        }

        /**
         * Only the aditivo rows come through the client here. aditivoService still receives
         * AditivoArquivoRepository and EloArquivoRepository from the context.
         */
        @Bean
        public AditivoRepository aditivoOxyRepositoryImpl(AditivoClient aditivoClient) {
            return new AditivoOxyRepositoryImpl(aditivoClient);
        }

        /**
         * As with aditivo, autorizacaoService keeps its two file repositories in this mode; only
         * this repository is client-backed.
         */
        @Bean
        public AutorizacaoRepository autorizacaoOxyRepositoryImpl(AutorizacaoClient autorizacaoClient) {
            return new AutorizacaoOxyRepositoryImpl(autorizacaoClient);
        }

        /**
         * The licitacaoRepository received here is the Oxy bean declared above, since it is the
         * only LicitacaoRepository in this mode.
         */
        @Bean
        public LicitacaoService licitacaoServiceOxyImpl(LicitacaoRepository licitacaoRepository,
                                                        ArquivoService arquivoService,
                                                        LicitacaoClient licitacaoClient) {
            // LicitacaoClient reaches this service twice: directly as an argument, and indirectly
            // through the repository built at licitacaoOxyRepositoryImpl from the same singleton
            // client.
            return new LicitacaoServiceOxyImpl(licitacaoRepository, arquivoService, licitacaoClient);
        }

        /**
         * Declared with the concrete class as its type, as are the situacao bean below and its
         * default counterparts. A consumer asking for either concrete class only resolves in that
         * one mode.
         */
        @Bean
        public TipoLicitacaoServiceOxyImpl tipoLicitacaoServiceOxyImpl(LicitacaoClient licitacaoClient) {
            // Built only on LicitacaoClient. The default tipo service is built on
            // TipoLicitacaoRepository.
            return new TipoLicitacaoServiceOxyImpl(licitacaoClient);
        }

        /**
         * A third bean sharing LicitacaoClient, alongside the licitacao repository and the tipo
         * service.
         */
        @Bean
        public SituacaoLicitacaoRepositoryOxyImpl situacaoLicitacaoRepositoryOxyImpl(LicitacaoClient licitacaoClient) {
            return new SituacaoLicitacaoRepositoryOxyImpl(licitacaoClient);
        }

        /**
         * Declared with the InteressadoEditalService interface type rather than the concrete
         * class, so consumers can inject it by type in both modes, unlike the tipo and situacao
         * beans.
         */
        @Bean
        public InteressadoEditalService interessadoEditalOxyServiceImpl(InteressadoClient interessadoClient) {
            return new InteressadoEditalOxyServiceImpl(interessadoClient);
        }

        /**
         * Needs only PessoaOcorrenciaFeignClient. The default variant also needs
         * DBConfigProperties, an authentication client and the eureka-host property.
         */
        @Bean
        public PessoaAdmRepository pessoaAdmOxyRepositoryImpl(PessoaOcorrenciaFeignClient pessoaOcorrenciaFeignClient) {
            return new PessoaAdmOxyRepositoryImpl(pessoaOcorrenciaFeignClient);
        }

        /**
         * Same bean name as in the default set, like recursoRepository below.
         */
        @Bean
        public NaturezaProcedimentoTipoLicitacaoRepository naturezaProcedimentoTipoLicitacaoRepository(NaturezaProcedimentoModalidadeClient client){
            // Backed by NaturezaProcedimentoModalidadeClient. Because the bean name matches the
            // default set, switching modes keeps injection by name working.
            return new NaturezaProcedimentoTipoLicitacaoOxyRepositoryImpl(client);
        }

        /**
         * Consumed by recursoService in the outer class, which also receives ArquivoService.
         */
        @Bean
        public RecursoRepository recursoRepository(RecursoClient client){
            return new RecursoRepositoryOxyImpl(client);
        }

        /**
         * Files of a ratification come from the purchasing service in this mode.
         */
        @Bean
        public HomologacaoService homologacaoServiceOxyImpl(HomologacaoRepository homologacaoRepository,
                                                            HomologacaoClient homologacaoClient,
                                                            ArquivoService arquivoService) {
            // Receives HomologacaoClient in addition to the repository and ArquivoService. The
            // default service instead receives HomologacaoArquivoRepository and
            // EloArquivoRepository, so the file sources differ between modes.
            return new HomologacaoServiceOxyImpl(homologacaoRepository, homologacaoClient, arquivoService);
        }

        /**
         * ObrasMapaClient is the only dependency, and it reaches the service only through the
         * repository wrapped inside it.
         */
        @Bean
        public ObraMapaService obraMapaServiceOxyImpl(ObrasMapaClient obrasMapaClient) {
            // The repository is created inline rather than as a bean, so it exists only inside
            // this service and cannot be injected elsewhere.
            return new ObraMapaServiceOxyImpl(new ObrasMapaOxyRepository(obrasMapaClient));
        }
    }

    /**
     * matchIfMissing makes this the configuration used when ralronex.integradooxy is not set at
     * all.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
    public static class ComprasAdmDefault {

        /**
         * Same bean name as the Oxy entidade repository, but built on DatasourceWrapper instead of
         * EntidadeFeignClient.
         */
        @Bean
        public EntidadeComprasRepository entidadeComprasRepository(DatasourceWrapper dataSource) {
            return new EntidadeComprasRepositoryImpl(dataSource);
        }

        /**
         * Registered as licitacaoRepositoryImpl. A consumer asking for licitacaoOxyRepositoryImpl
         * by name fails in this mode.
         */
        @Bean
        public LicitacaoRepository licitacaoRepositoryImpl(DatasourceWrapper dataSource,
                                                           PortalParametroRepository portalParametroRepository,
                                                           IntegradoComUnicoService integradoComUnicoService,
                                                           DBConfigProperties dbConfigProperties) {
            // Needs the portal parameter repository, IntegradoComUnicoService and
            // DBConfigProperties in addition to the datasource. These must all be beans in default
            // mode.
            return new LicitacaoRepositoryImpl(dataSource, portalParametroRepository, integradoComUnicoService,
                    dbConfigProperties);
        }

        /**
         * Datasource-backed. Consumed by homologacaoServiceImpl together with the homologacao file
         * repositories.
         */
        @Bean
        public HomologacaoRepository homologacaoRepositoryImpl(DatasourceWrapper dataSource) {
            return new HomologacaoRepositoryImpl(dataSource);
        }

        /**
         * Datasource-backed responsavel repository; the Oxy variant uses ResponsavelClient.
         */
        @Bean
        public ResponsavelRepository responsavelRepositoryImpl(DatasourceWrapper dataSource) {
            return new ResponsavelRepositoryImpl(dataSource);
        }

        /**
         * Datasource-backed PCA repository; the Oxy variant uses PcaClient.
         */
        @Bean
        public PcaRepository pcaRepositoryImpl(DatasourceWrapper dataSource) {
            return new PcaRepositoryImpl(dataSource);
        }

        /**
         * This is the only default repository that receives file repositories. The other default
         * repositories take DatasourceWrapper alone, apart from licitacao, pessoaAdm and the
         * others with extra arguments.
         */
        @Bean
        public AdjudicacaoRepository adjudicacaoRepositoryImpl(DatasourceWrapper dataSource,
                                                               AdjudicacaoArquivoRepository adjudicacaoArquivoRepository,
                                                               EloArquivoRepository eloArquivoRepository) {
            // Adjudications here also pull file data through the adjudication file repository and
            // EloArquivoRepository.
            return new AdjudicacaoRepositoryImpl(dataSource, adjudicacaoArquivoRepository, eloArquivoRepository);
        }

        /**
         * Needs only the datasource. The Oxy contract repository needs two clients.
         */
        @Bean
        public ContratoRepository contratoRepositoryImpl(DatasourceWrapper dataSource) {
            return new ContratoRepositoryImpl(dataSource);
        }

        /**
         * Datasource-backed aditivo repository. aditivoService adds the file repositories.
         */
        @Bean
        public AditivoRepository aditivoRepositoryImpl(DatasourceWrapper dataSource) {
            return new AditivoRepositoryImpl(dataSource);
        }

        /**
         * Datasource-backed autorizacao repository. autorizacaoService adds the file repositories.
         */
        @Bean
        public AutorizacaoRepository autorizacaoRepositoryImpl(DatasourceWrapper dataSource) {
            return new AutorizacaoRepositoryImpl(dataSource);
        }

        /**
         * participanteService resolves to licitacaoParticipanteService in the outer class, the
         * only LicitacaoParticipanteService declared here. licitacaoRepository is the
         * datasource-backed bean above.
         */
        @Bean
        public LicitacaoService licitacaoServiceImpl(LicitacaoRepository licitacaoRepository,
                                                     LicitacaoArquivoRepository licitacaoArquivoRepository,
                                                     EloArquivoRepository eloArquivoRepository,
                                                     ArquivoService arquivoService,
                                                     LicitacaoParticipanteService participanteService) {
            // The default service assembles licitacao data from the file repositories and the
            // participant service. The Oxy service gets by with the repository, ArquivoService and
            // the client.
            return new LicitacaoServiceImpl(licitacaoRepository,
                                            licitacaoArquivoRepository,
                                            eloArquivoRepository, arquivoService, participanteService);
        }

        @Bean
        public TipoLicitacaoServiceImpl tipoLicitacaoServiceImpl(TipoLicitacaoRepository repository) {
            // Unlike its neighbours, this service is built on TipoLicitacaoRepository rather than
            // directly on DatasourceWrapper.
            return new TipoLicitacaoServiceImpl(repository);
        }

        /**
         * Declared with the concrete class, like the tipo service above. Only consumers that name
         * this class, or a type it implements, resolve to it in default mode.
         */
        @Bean
        public SituacaoLicitacaoRepositoryImpl situacaoLicitacaoRepositoryImpl(DatasourceWrapper dataSource) {
            return new SituacaoLicitacaoRepositoryImpl(dataSource);
        }

        /**
         * Declared with the InteressadoEditalService interface type, so consumers inject the same
         * type in either mode.
         */
        @Bean
        public InteressadoEditalService interessadoEditalServiceImpl(InteressadoEditalRepository interessadoEditalRepository,
                                                                     InteressadoFornecedorRepository interessadoFornecedorRepository) {
            // Built on the two interessado repositories. The Oxy variant needs only
            // InteressadoClient.
            return new InteressadoEditalServiceImpl(interessadoEditalRepository, interessadoFornecedorRepository);
        }

        /**
         * The placeholder ${eureka-host:} falls back to an empty string when the property is
         * absent, so a missing property does not stop this bean from being created.
         * AuthenticationClientUnico and DBConfigProperties must be available as beans in default
         * mode.
         */
        @Bean
        public PessoaAdmRepository pessoaAdmRepositoryImpl(DatasourceWrapper datasourceWrapper,
                                                           DBConfigProperties dbConfigProperties,
                                                           AuthenticationClientUnico authClient,
                                                           @Value("${eureka-host:}") String eurekaHost) {
            return new PessoaAdmRepositoryImpl(datasourceWrapper, dbConfigProperties, authClient, eurekaHost);
        }

        /**
         * Same bean name as the Oxy variant, so consumers by name or type resolve in both modes.
         * Here it reads through DatasourceWrapper instead of the modalidade client.
         */
        @Bean
        public NaturezaProcedimentoTipoLicitacaoRepository naturezaProcedimentoTipoLicitacaoRepository(DatasourceWrapper datasourceWrapper) {
            return new NaturezaProcedimentoTipoLicitacaoRepositoryImpl(datasourceWrapper);
        }

        /**
         * Datasource-backed recurso repository with the shared bean name recursoRepository.
         */
        @Bean
        public RecursoRepository recursoRepository(DatasourceWrapper datasourceWrapper) {
            return new RecursoRepositoryImpl(datasourceWrapper);
        }

        /**
         * Files come through HomologacaoArquivoRepository and EloArquivoRepository, plus
         * ArquivoService. No client is involved, unlike homologacaoServiceOxyImpl.
         */
        @Bean
        public HomologacaoService homologacaoServiceImpl(HomologacaoRepository homologacaoRepository,
                                                         HomologacaoArquivoRepository homologacaoArquivoRepository,
                                                         EloArquivoRepository eloArquivoRepository,
                                                         ArquivoService arquivoService) {
            return new HomologacaoServiceImpl(homologacaoRepository, homologacaoArquivoRepository, eloArquivoRepository,
                    arquivoService);
        }

        /**
         * Created with no constructor arguments. Nothing from this configuration is passed to
         * ObraMapaServiceStcImpl, so its data sources are not set by these bean definitions.
         */
        @Bean
        public ObraMapaService obraMapaServiceStcImpl() {
            // Takes no dependencies, unlike the Oxy map service.
            return new ObraMapaServiceStcImpl();
        }
    }
}
