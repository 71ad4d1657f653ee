/*
 * Registers the repository and service beans of the comprasportal packages as one of two sets,
 * each filling the same sixteen roles. ComprasAdmOxy builds each implementation from a remote
 * client, and ComprasAdmDefault builds the matching implementation from DatasourceWrapper and
 * repositories taken from the context, so the rest of the application injects the same types
 * either way. Within a set, beans feed each other: the LicitacaoService of each set receives the
 * LicitacaoRepository defined in that same set. Only three roles keep one bean name in both sets
 * (entidadeComprasRepository, naturezaProcedimentoTipoLicitacaoRepository and recursoRepository);
 * the rest are named per set, so a lookup by name finds them in one mode only.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.adm.compras.client.AditivoClient;
import br.com.ralronex.adm.compras.client.AdjudicacaoClient;
import br.com.ralronex.adm.compras.client.AutorizacaoClient;
import br.com.ralronex.adm.compras.client.ContratoClient;
import br.com.ralronex.adm.compras.client.HomologacaoClient;
import br.com.ralronex.adm.compras.client.InteressadoClient;
import br.com.ralronex.adm.compras.client.LicitacaoClient;
import br.com.ralronex.adm.compras.client.NaturezaProcedimentoModalidadeClient;
import br.com.ralronex.adm.compras.client.PcaClient;
import br.com.ralronex.adm.compras.client.RecursoClient;
import br.com.ralronex.adm.compras.client.ResponsavelClient;
import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AditivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AdjudicacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AdjudicacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AutorizacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ContratoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.EntidadeComprasRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.HomologacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.InteressadoEditalRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.InteressadoFornecedorRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.LicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.NaturezaProcedimentoTipoLicitacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PcaRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PessoaAdmRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.RecursoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.ResponsavelRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.TipoLicitacaoRepository;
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
import br.com.ralronex.portaltransparencia.comprasportal.service.InteressadoEditalService;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoParticipanteService;
import br.com.ralronex.portaltransparencia.comprasportal.service.LicitacaoService;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.InteressadoEditalOxyServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.InteressadoEditalServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.LicitacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.LicitacaoServiceOxyImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.TipoLicitacaoServiceImpl;
import br.com.ralronex.portaltransparencia.comprasportal.service.impl.TipoLicitacaoServiceOxyImpl;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.PessoaOcorrenciaFeignClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Exactly one nested configuration is active, chosen by ralronex.integradooxy. "true" (any letter
 * case) loads the Oxy beans, which are built on remote clients. "false" or an absent property
 * loads the default beans, which are built on DatasourceWrapper. Any other value, such as "yes",
 * activates neither, and every consumer of these repositories and services then fails at startup.
 */
@Configuration
public class ComprasAdmConfig {

    /**
     * Each bean here is built from a remote client, and none takes DatasourceWrapper, so this set
     * does not need the database wrapper.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
    public static class ComprasAdmOxy {

        /**
         * It has the same bean name as its counterpart in ComprasAdmDefault. The names do not
         * clash, because the two conditions never match together and only one definition is
         * registered.
         */
        @Bean
        public EntidadeComprasRepository entidadeComprasRepository(EntidadeFeignClient entidadeFeignClient) {
            return new EntidadeComprasOxyRepositoryImpl(entidadeFeignClient);
        }

        /**
         * Differs from the default variant in its second dependency: it reads portal parameters
         * through PortalParametroService rather than PortalParametroRepository.
         */
        @Bean
        public LicitacaoRepository licitacaoOxyRepositoryImpl(LicitacaoClient licitacaoClient, PortalParametroService portalParametroService) {
            return new LicitacaoOxyRepositoryImpl(licitacaoClient, portalParametroService);
        }

        /**
         * This bean and the six that follow each take only their own client. Their default
         * counterparts take DatasourceWrapper, and the default adjudicacao repository also needs
         * two file repositories.
         */
        @Bean
        public HomologacaoRepository homologacaoOxyRepositoryImpl(HomologacaoClient homologacaoClient) {
            return new HomologacaoOxyRepositoryImpl(homologacaoClient);
        }

        @Bean
        public ResponsavelRepository responsavelOxyRepositoryImpl(ResponsavelClient responsavelClient) {
            return new ResponsavelOxyRepositoryImpl(responsavelClient);
        }

        @Bean
        public PcaRepository pcaOxyRepositoryImpl(PcaClient pcaClient) {
            return new PcaOxyRepositoryImpl(pcaClient);
        }

        @Bean
        public AdjudicacaoRepository adjudicacaoOxyRepositoryImpl(AdjudicacaoClient adjudicacaoClient) {
            return new AdjudicacaoOxyRepositoryImpl(adjudicacaoClient);
        }

        @Bean
        public ContratoRepository contratoOxyRepositoryImpl(ContratoClient contratoClient) {
            return new ContratoOxyRepositoryImpl(contratoClient);
        }

        @Bean
        public AditivoRepository aditivoOxyRepositoryImpl(AditivoClient aditivoClient) {
            return new AditivoOxyRepositoryImpl(aditivoClient);
        }

        @Bean
        public AutorizacaoRepository autorizacaoOxyRepositoryImpl(AutorizacaoClient autorizacaoClient) {
            return new AutorizacaoOxyRepositoryImpl(autorizacaoClient);
        }

        /**
         * Receives the LicitacaoRepository from licitacaoOxyRepositoryImpl, the only one
         * registered in this mode, and also calls LicitacaoClient directly. Unlike the default
         * service, it needs no file repositories and no participant service.
         */
        @Bean
        public LicitacaoService licitacaoServiceOxyImpl(LicitacaoRepository licitacaoRepository, ArquivoService arquivoService, LicitacaoClient licitacaoClient) {
            return new LicitacaoServiceOxyImpl(licitacaoRepository, arquivoService, licitacaoClient);
        }

        /**
         * Exposed under its concrete class rather than an interface, as its default counterpart
         * is. A consumer meant to run in both modes has to ask for a type that both classes share.
         */
        @Bean
        public TipoLicitacaoServiceOxyImpl tipoLicitacaoServiceOxyImpl(LicitacaoClient licitacaoClient) {
            return new TipoLicitacaoServiceOxyImpl(licitacaoClient);
        }

        /**
         * Also exposed by concrete class. LicitacaoClient is shared by four beans in this set:
         * this one, the repository, the service and the bean above.
         */
        @Bean
        public SituacaoLicitacaoRepositoryOxyImpl situacaoLicitacaoRepositoryOxyImpl(LicitacaoClient licitacaoClient) {
            return new SituacaoLicitacaoRepositoryOxyImpl(licitacaoClient);
        }

        /**
         * Takes a single InteressadoClient, where the default service combines two repositories.
         */
        @Bean
        public InteressadoEditalService interessadoEditalOxyServiceImpl(InteressadoClient interessadoClient) {
            return new InteressadoEditalOxyServiceImpl(interessadoClient);
        }

        /**
         * Needs only the PessoaOcorrenciaFeignClient; the default variant also needs database
         * settings, an authentication client and a host value.
         */
        @Bean
        public PessoaAdmRepository pessoaAdmOxyRepositoryImpl(PessoaOcorrenciaFeignClient pessoaOcorrenciaFeignClient) {
            return new PessoaAdmOxyRepositoryImpl(pessoaOcorrenciaFeignClient);
        }
        
        /**
         * Shares its bean name with the default variant, as recursoRepository below does.
         */
        @Bean
        public NaturezaProcedimentoTipoLicitacaoRepository naturezaProcedimentoTipoLicitacaoRepository(NaturezaProcedimentoModalidadeClient client) {
            return  new NaturezaProcedimentoTipoLicitacaoOxyRepositoryImpl(client);
        }

        /**
         * The fully qualified return type is the same RecursoRepository that is imported above and
         * returned by the default variant, so consumers inject one interface in both modes.
         */
        @Bean
        public br.com.ralronex.portaltransparencia.comprasportal.repository.RecursoRepository recursoRepository(RecursoClient client) {
            return  new RecursoRepositoryOxyImpl(client);
        }
    }
    
    /**
     * Active when the property is "false" or not set at all, so a deployment that never mentions
     * the property runs on DatasourceWrapper.
     */
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
    public static class ComprasAdmDefault {

        /**
         * Like every repository in this set, it is given the single DatasourceWrapper bean from
         * the context.
         */
        @Bean
        public EntidadeComprasRepository entidadeComprasRepository(DatasourceWrapper dataSource) {
            return new EntidadeComprasRepositoryImpl(dataSource);
        }

        /**
         * Its second dependency is the repository itself, so in this mode portal parameters are
         * read without going through PortalParametroService.
         */
        @Bean
        public LicitacaoRepository licitacaoRepositoryImpl(DatasourceWrapper dataSource, PortalParametroRepository portalParametroRepository) {
            return new LicitacaoRepositoryImpl(dataSource, portalParametroRepository);
        }

        @Bean
        public HomologacaoRepository homologacaoRepositoryImpl(DatasourceWrapper dataSource) {
            return new HomologacaoRepositoryImpl(dataSource);
        }

        @Bean
        public ResponsavelRepository responsavelRepositoryImpl(DatasourceWrapper dataSource) {
            return new ResponsavelRepositoryImpl(dataSource);
        }

        @Bean
        public PcaRepository pcaRepositoryImpl(DatasourceWrapper dataSource) {
            return new PcaRepositoryImpl(dataSource);
        }

        /**
         * Besides the wrapper, it takes AdjudicacaoArquivoRepository and EloArquivoRepository,
         * which are injected from the context rather than defined in this class.
         */
        @Bean
        public AdjudicacaoRepository adjudicacaoRepositoryImpl(DatasourceWrapper dataSource,
                                                               AdjudicacaoArquivoRepository adjudicacaoArquivoRepository,
                                                               EloArquivoRepository eloArquivoRepository) {
            return new AdjudicacaoRepositoryImpl(dataSource, adjudicacaoArquivoRepository, eloArquivoRepository);
        }

        @Bean
        public ContratoRepository contratoRepositoryImpl(DatasourceWrapper dataSource) {
            return new ContratoRepositoryImpl(dataSource);
        }

        @Bean
        public AditivoRepository aditivoRepositoryImpl(DatasourceWrapper dataSource) {
            return new AditivoRepositoryImpl(dataSource);
        }

        @Bean
        public AutorizacaoRepository autorizacaoRepositoryImpl(DatasourceWrapper dataSource) {
            return new AutorizacaoRepositoryImpl(dataSource);
        }

        /**
         * Gets its LicitacaoRepository from licitacaoRepositoryImpl above. The file repositories,
         * ArquivoService and LicitacaoParticipanteService come from the context, and
         * EloArquivoRepository is the same bean that is passed to the adjudicacao repository.
         */
        @Bean
        public LicitacaoService licitacaoServiceImpl(LicitacaoRepository licitacaoRepository,
                      LicitacaoArquivoRepository licitacaoArquivoRepository,
                      EloArquivoRepository eloArquivoRepository, ArquivoService arquivoService, LicitacaoParticipanteService participanteService) {
            return new LicitacaoServiceImpl(licitacaoRepository, licitacaoArquivoRepository, eloArquivoRepository, arquivoService, participanteService);
        }

        /**
         * Built on TipoLicitacaoRepository rather than on DatasourceWrapper, while the Oxy variant
         * reads through LicitacaoClient.
         */
        @Bean
        public TipoLicitacaoServiceImpl tipoLicitacaoServiceImpl(TipoLicitacaoRepository repository) {
            return new TipoLicitacaoServiceImpl(repository);
        }

        /**
         * Exposed by concrete class like its Oxy counterpart, and named differently from it, so
         * only a lookup by a shared type spans both modes.
         */
        @Bean
        public SituacaoLicitacaoRepositoryImpl situacaoLicitacaoRepositoryImpl(DatasourceWrapper dataSource) {
            return new SituacaoLicitacaoRepositoryImpl(dataSource);
        }

        @Bean
        public InteressadoEditalService interessadoEditalServiceImpl(InteressadoEditalRepository interessadoEditalRepository,
                                                                    InteressadoFornecedorRepository interessadoFornecedorRepository) {
            return new InteressadoEditalServiceImpl(interessadoEditalRepository, interessadoFornecedorRepository);
        }

        /**
         * The only bean in this class with a property injected directly. eureka-host falls back to
         * an empty value when unset, so an absent property does not stop startup. The value and
         * the authentication client are handed to the repository along with the database settings.
         */
        @Bean
        public PessoaAdmRepository pessoaAdmRepositoryImpl(DatasourceWrapper datasourceWrapper,
                                                           DBConfigProperties dbConfigProperties,
                                                           AuthenticationClientUnico authClient,
                                                           @Value("${eureka-host:}") String eurekaHost) {
            return new PessoaAdmRepositoryImpl(datasourceWrapper, dbConfigProperties, authClient, eurekaHost);
        }

        /**
         * Same bean name as in ComprasAdmOxy, built on the wrapper alone.
         */
        @Bean
        public NaturezaProcedimentoTipoLicitacaoRepository naturezaProcedimentoTipoLicitacaoRepository(DatasourceWrapper datasourceWrapper) {
            return new NaturezaProcedimentoTipoLicitacaoRepositoryImpl(datasourceWrapper);
        }

        
        @Bean
        public RecursoRepository recursoRepository(DatasourceWrapper datasourceWrapper) {
            return new RecursoRepositoryImpl(datasourceWrapper);
        }
    }
}
