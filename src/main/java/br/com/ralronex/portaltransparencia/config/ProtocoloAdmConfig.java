/*
 * Wires the protocol and e-SIC services. The outer class always builds the manual statistics
 * service, and the nested groups supply ProcessoConsultaEsicService, EstatisticaRepository,
 * ProcessoService and PessoaService. The Oxy group builds them on the protocol Feign clients,
 * while the default group builds them on local repositories, a DatasourceWrapper and the
 * EntityManager. In default mode ProcessoService receives the PessoaService built in the same
 * group, so those two beans belong together.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.portaltransparencia.contabportal.service.ProcessoMailService;
import br.com.ralronex.portaltransparencia.protocportal.repository.EscolaridadeRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaEsicEscolaridadeRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaEsicGeneroRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaEsicIdadeRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaEsicMensalRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.EstatisticaRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.LocalRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.PessoaRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.ProcessoRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.SituacaoRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.TipoProcessoRepository;
import br.com.ralronex.portaltransparencia.protocportal.repository.impl.EstatisticaOxyRepositoryImpl;
import br.com.ralronex.portaltransparencia.protocportal.repository.impl.EstatisticaRepositoryImpl;
import br.com.ralronex.portaltransparencia.protocportal.service.EntidadeProtocoloService;
import br.com.ralronex.portaltransparencia.protocportal.service.EstatisticaEsicManualService;
import br.com.ralronex.portaltransparencia.protocportal.service.ParametroService;
import br.com.ralronex.portaltransparencia.protocportal.service.PessoaService;
import br.com.ralronex.portaltransparencia.protocportal.service.ProcessoConsultaEsicService;
import br.com.ralronex.portaltransparencia.protocportal.service.ProcessoService;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.EstatisticaEsicManualServiceImpl;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.PessoaServiceImpl;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.PessoaServiceOxy;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.ProcessoConsultaEsicServiceImpl;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.ProcessoConsultaEsicServiceOxyImpl;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.ProcessoServiceImpl;
import br.com.ralronex.portaltransparencia.protocportal.service.impl.ProcessoServiceOxy;
import br.com.ralronex.protocolo.client.feign.AssuntoClientFeign;
import br.com.ralronex.protocolo.client.feign.ConsultaProcessoIntegracaoClientFeign;
import br.com.ralronex.protocolo.client.feign.EscolaridadeClientFeign;
import br.com.ralronex.protocolo.client.feign.EstatisticaProcessoFeign;
import br.com.ralronex.protocolo.client.feign.ProcessoClientFeign;
import br.com.ralronex.protocolo.client.feign.ProcessoExternoClientFeign;
import br.com.ralronex.protocolo.client.feign.ProtocoloPessoaClientFeign;
import br.com.ralronex.protocolo.client.feign.SituacaoClientFeign;

import javax.persistence.EntityManager;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Picks one of two implementation sets for the protocol and e-SIC services, based on
 * ralronex.integradooxy. Both sets declare beans of the same four types, so the two conditions must
 * stay mutually exclusive. Otherwise injection by type finds two candidates.
 */
@Configuration
public class ProtocoloAdmConfig {

	/**
	 * The statistics typed in by hand are kept in the protocol database in both modes.
	 */
	@Bean
	public EstatisticaEsicManualService estatisticaEsicManualService(EstatisticaEsicMensalRepository mensalRepository,
			EstatisticaEsicGeneroRepository generoRepository, EstatisticaEsicIdadeRepository idadeRepository,
			EstatisticaEsicEscolaridadeRepository escolaridadeRepository) {
		// Because it sits outside both nested groups, this bean is created whatever
		// ralronex.integradooxy holds, even a value that neither group accepts.
		return new EstatisticaEsicManualServiceImpl(mensalRepository, generoRepository, idadeRepository, escolaridadeRepository);
	}
	
	/**
	 * Active only when the property is set to true. With a value such as "yes", neither this group
	 * nor the default one (which takes false or a missing property) matches, and none of the four
	 * service types gets a bean.
	 */
	@Configuration
	@ConditionalOnProperty(value="ralronex.integradooxy", havingValue = "true")
	public static class ProtocoloAdmOxy {
		
		/**
		 * The bean name here differs from the default group's processoConsultaEsicServiceImpl, so
		 * a lookup by name has to change with the mode; processoService and pessoaService keep the
		 * same name in both modes.
		 */
		@Bean
		public ProcessoConsultaEsicService processoServiceOxyImpl(ConsultaProcessoIntegracaoClientFeign consultaProcessoIntegracaoClient, ParametroService parametroService) {
			return new ProcessoConsultaEsicServiceOxyImpl(consultaProcessoIntegracaoClient, parametroService);
		}
		
		/**
		 * Statistics come from EstatisticaProcessoFeign here rather than from the datasource, but
		 * this implementation still takes EntidadeProtocoloService, as the default one does.
		 */
		@Bean
		public EstatisticaRepository estatisticaOxyRepositoryImpl(EstatisticaProcessoFeign estatisticaProcessoFeign, EntidadeProtocoloService entidadeProtocoloService) {
			return new EstatisticaOxyRepositoryImpl(estatisticaProcessoFeign, entidadeProtocoloService);
		}

		/**
		 * Unlike the default ProcessoServiceImpl, this one takes no PessoaService, no mail service
		 * and no EntityManager; everything it uses comes through the six Feign clients.
		 */
		@Bean
		public ProcessoService processoService(ProcessoExternoClientFeign processoExternoClientFeign, EscolaridadeClientFeign escolaridadeClientFeign, ProtocoloPessoaClientFeign protocoloPessoaClientFeign, AssuntoClientFeign assuntoClientFeign, SituacaoClientFeign situacaoClientFeign, ProcessoClientFeign processoClientFeign) {
			return new ProcessoServiceOxy(processoExternoClientFeign, escolaridadeClientFeign, protocoloPessoaClientFeign, assuntoClientFeign, situacaoClientFeign, processoClientFeign);
		}
		
		/**
		 * Only the person Feign client is needed in this mode; ParametroService and
		 * DBConfigProperties, which the default version uses, are not passed in.
		 */
		@Bean
		public PessoaService pessoaService(ProtocoloPessoaClientFeign protocoloPessoaClientFeign) {
			return new PessoaServiceOxy(protocoloPessoaClientFeign);
		}
		
	}
	
	/**
	 * matchIfMissing makes this group the fallback: an absent property selects the local
	 * implementations.
	 */
	@Configuration
	@ConditionalOnProperty(value="ralronex.integradooxy", havingValue = "false", matchIfMissing = true)
	public static class ProtocoloAdmDefault {
		
		/**
		 * Besides the repositories, this implementation receives ProcessoMailService, which the
		 * Oxy version does not.
		 */
		@Bean
		public ProcessoConsultaEsicService processoConsultaEsicServiceImpl(ProcessoRepository esicProcessoRepository,
				ParametroService parametroService, ProcessoMailService processoMailService,
				TipoProcessoRepository esicTipoProcessoRepository) {
			return new ProcessoConsultaEsicServiceImpl(esicProcessoRepository, parametroService, processoMailService, esicTipoProcessoRepository);
		}
		
		/**
		 * EstatisticaRepositoryImpl is handed the DatasourceWrapper itself rather than a Spring
		 * Data repository, so it works against the datasource directly.
		 */
		@Bean
		public EstatisticaRepository estatisticaRepositoryImpl(DatasourceWrapper dataSource, EntidadeProtocoloService entidadeProtocoloService) {
			return new EstatisticaRepositoryImpl(dataSource, entidadeProtocoloService);
		}
		
		/**
		 * Takes the PessoaService declared just below. Because the groups are mutually exclusive,
		 * injection by type resolves to PessoaServiceImpl here.
		 */
		@Bean
		public ProcessoService processoService(TipoProcessoRepository tipoProcessoRepository, ProcessoRepository processoRepository, SituacaoRepository situacaoRepository, ParametroService parametroService, PessoaService pessoaService, ProcessoMailService processoMailService, LocalRepository localRepository, EscolaridadeRepository escolaridadeRepository, EntityManager em) {
			return new ProcessoServiceImpl(tipoProcessoRepository, processoRepository, situacaoRepository, parametroService, pessoaService, processoMailService,localRepository, escolaridadeRepository, em);
		}
		
		/**
		 * Even in default mode this implementation receives PessoaClientUnico, a client
		 * dependency, alongside the local PessoaRepository and DBConfigProperties.
		 */
		@Bean
		public PessoaService pessoaService(PessoaRepository pessoaRepository, ParametroService parametroService, PessoaClientUnico pessoaClient, DBConfigProperties dbConfigProperties) {
			return new PessoaServiceImpl(pessoaRepository, parametroService, pessoaClient, dbConfigProperties);
		}

		
	}
	
}
