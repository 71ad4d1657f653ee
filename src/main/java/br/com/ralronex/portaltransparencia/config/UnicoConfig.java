/*
 * Provides the laws and acts service for one of two modes. In Oxy mode it is built on the unico
 * Feign clients, LeiAtoFeignClient and the TipoLei clients. In the other mode it is built on the
 * portal's own legislation repositories plus PortalParametroService, ArquivoService and
 * IntegracaoOxyFolhaPagamentoService.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CGAtoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoDecretoRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoLeiRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LegislativoPortariaRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LeisAtosRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.LgLeisAtosRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.LeisAtosOxyService;
import br.com.ralronex.portaltransparencia.contabportal.service.impl.LeisAtosServiceImpl;
import br.com.ralronex.unico.client.LeiAtoFeignClient;
import br.com.ralronex.unico.client.TipoLeiDocumentoFeignClient;
import br.com.ralronex.unico.client.TipoLeiEscopoFeignClient;
import br.com.ralronex.unico.client.TipoLeiNaturezaFeignClient;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Picks the laws and acts service based on ralronex.integradooxy. Unlike ProtocoloAdmConfig,
 * neither group matches a missing property, so without it this class creates no bean.
 */
@Configuration
public class UnicoConfig {
	
	/**
	 * This group declares its bean as LeisAtosOxyService while the other declares
	 * LeisAtosServiceImpl, so code that injects either concrete type finds a bean in one mode
	 * only.
	 */
	@Configuration
	@ConditionalOnProperty(value="ralronex.integradooxy", havingValue = "true")
	public static class UnicoOxy {
		
		@Bean
		public LeisAtosOxyService leisAtosOxyService(LeiAtoFeignClient leiAtoFeignClient, TipoLeiDocumentoFeignClient leiDocumentoFeignClient, TipoLeiNaturezaFeignClient leiNaturezaFeignClient, TipoLeiEscopoFeignClient leiEscopoFeignClient) {
			// Arguments follow the constructor's order: LeiAtoFeignClient, then the Documento,
			// Natureza and Escopo type clients.
			return new LeisAtosOxyService(leiAtoFeignClient, leiDocumentoFeignClient, leiNaturezaFeignClient, leiEscopoFeignClient);
		}
		
	}
	
	/**
	 * matchIfMissing = false only restates the default; an absent property leaves this group off
	 * too.
	 */
	@Configuration
	@ConditionalOnProperty(value="ralronex.integradooxy", havingValue = "false", matchIfMissing = false)
	public static class UnicoSustentacao {
		
		/**
		 * Even in this non-Oxy mode the service needs an IntegracaoOxyFolhaPagamentoService bean,
		 * so that bean must exist when the property is false.
		 */
		@Bean
		public LeisAtosServiceImpl leisAtosSustentacaoServiceImpl(LeisAtosRepository leisAtosRepository, CGAtoRepository cgAtoRepository, LgLeisAtosRepository lgLeisAtosRepository, LegislativoLeiRepository legislativoLeiRepository, LegislativoDecretoRepository legislativoDecretoRepository, LegislativoPortariaRepository legislativoPortariaRepository, PortalParametroService portalParametroService, ArquivoService arquivoService, IntegracaoOxyFolhaPagamentoService integracaoOxyFolhaPagamentoService) {
			return new LeisAtosServiceImpl(leisAtosRepository, cgAtoRepository, lgLeisAtosRepository, legislativoLeiRepository, legislativoDecretoRepository, legislativoPortariaRepository, portalParametroService, arquivoService, integracaoOxyFolhaPagamentoService);
		}
		
	}
	
}
