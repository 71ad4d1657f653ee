/*
 * Central Spring configuration for the portal: the root class pulls in the shared core setup, and
 * nested classes switch on the integration clients for the other modules.
 * PortalConsoleConfiguration is the only nested class with a condition. Each static one carries a
 * single Enable annotation and nothing else, so its setup applies whatever value
 * ralronex.integradooxy has. Removing one of these holders drops only what its own annotation
 * brings in.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.adm.compras.EnableComprasClient;
import br.com.ralronex.adm.controleinterno.EnableControleInternoClient;
import br.com.ralronex.agendamento.EnableAgendamentoClient;
import br.com.ralronex.almoxarifado.EnableAlmoxarifadoClient;
import br.com.ralronex.atos.client.EnableAtosClient;
import br.com.ralronex.audit.annotation.EnableAuditoriaServicoExterno;
import br.com.ralronex.console.client.config.EnableConsoleClient;
import br.com.ralronex.contabilidade.client.EnableContabilidadeClient;
import br.com.ralronex.core.client.ClientConfiguration;
import br.com.ralronex.core.config.AsyncConfiguration;
import br.com.ralronex.core.config.DBConfigConfiguration;
import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.core.config.HibernateConfiguration;
import br.com.ralronex.core.config.LiquibaseConfiguration;
import br.com.ralronex.core.config.ValidationConfiguration;
import br.com.ralronex.core.config.WebConfiguration;
import br.com.ralronex.core.config.WebConfigurer;
import br.com.ralronex.core.exception.GlobalControllerExceptionHandler;
import br.com.ralronex.core.json.update.JsonUpdatePartialApplier;
import br.com.ralronex.core.resource.support.InfoAppContributor;
import br.com.ralronex.core.security.PasswordEncoderConfiguration;
import br.com.ralronex.core.security.UserDetailsServiceConfiguration;
import br.com.ralronex.core.validation.EloValidatorExecutor;
import br.com.ralronex.custos.client.EnableCustosClient;
import br.com.ralronex.diariooficial.client.EnableDiarioOficialClient;
import br.com.ralronex.folhapagamento.EnableFolhaPagamentoClient;
import br.com.ralronex.gatewayprocessos.client.EnableGatewayProcessosClient;
import br.com.ralronex.orcamento.client.EnableOrcamentoClient;
import br.com.ralronex.patrimonio.EnablePatrimonioClient;
import br.com.ralronex.portaltransparencia.aiseportal.ws.config.WebServiceTemplateConfiguration;
import br.com.ralronex.portaltransparencia.protocportal.domain.dto.FeignExceptionHandler;
import br.com.ralronex.protocolo.client.EnableProtocoloClient;
import br.com.ralronex.reportexport.EnableReportExporter;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.tributos.client.EnableTributosClient;
import br.com.ralronex.unico.EnableUnicoClient;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Root configuration for the portal. It imports the shared core setup, binds RalronexProperties,
 * and turns on scheduled tasks and the report exporter for every profile.
 */
@Configuration
@Import({ClientConfiguration.class,
        DBConfigConfiguration.class, HibernateConfiguration.class,
        ValidationConfiguration.class, WebConfigurer.class,
        LiquibaseConfiguration.class, PasswordEncoderConfiguration.class,
        UserDetailsServiceConfiguration.class, JsonUpdatePartialApplier.class,
        InfoAppContributor.class, WebConfiguration.class,
        EloValidatorExecutor.class, BaseExport.class,
        WebServiceTemplateConfiguration.class, 
        GlobalControllerExceptionHandler.class, 
        FeignExceptionHandler.class,
        AsyncConfiguration.class
})
@EnableConfigurationProperties({RalronexProperties.class})
@EnableScheduling
@EnableReportExporter
public class PortalTransparenciaBaseConfiguration {

    // The console client is set up only when ralronex.integradooxy is "true". If the property is
    // missing, it stays off.
    @EnableConsoleClient
    @Configuration
    @ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true", matchIfMissing = false)
    public class PortalConsoleConfiguration {
    }

    // Spring registers a nested class of a @Configuration class only when it is a configuration
    // candidate, for example when it is annotated, directly or through meta-annotations, with
    // @Import or @Component. So this empty class and its neighbours matter only through their
    // Enable annotation, and stripping the annotation leaves a class that is ignored.
    @EnableAlmoxarifadoClient
    public static class EnableAlmoxarifadoClientConfiguration {
    }

    // Being static, this holder needs no instance of the enclosing class to be created, unlike the
    // inner, non-static PortalConsoleConfiguration above.
    @EnableUnicoClient
    public static class EnableUnicoClientConfiguration {
    }

    @EnableComprasClient
    public static class EnableComprasClientConfiguration {
    }

    @EnableProtocoloClient
    public static class EnableProtocoloClientConfiguration {
    }

    @EnableContabilidadeClient
    public static class EnableContabilidadeClientConfiguration {
    }

    @EnableCustosClient
    public static class EnableCustosClientConfiguration {
    }

    @EnableOrcamentoClient
    public static class EnableOrcamentoClientConfiguration {
    }

    @EnableAtosClient
    public static class EnableAtosClientConfiguration {
    }

    @EnablePatrimonioClient
    public static class EnablePatrimonioClientConfiguration {
    }

    @EnableFolhaPagamentoClient
    public static class EnableFolhaPagamentoClientConfiguration {
    }

    @EnableDiarioOficialClient
    public static class EnableDiarioOficialClientConfiguration {
    }

    @EnableTributosClient
    public static class EnableTributosClientConfiguration {
    }

    @EnableGatewayProcessosClient
    public static class EnableGatewayProcessosClientConfiguration {
    }

    @EnableAgendamentoClient
    public static class EnableAgendamentoClientConfiguration {
    }

    // Unlike its neighbours, this annotation comes from the audit package rather than a module
    // client package, yet it follows the same one-holder pattern.
    @EnableAuditoriaServicoExterno
    public static class EnableAuditoriaServicoExternoConfiguration {
    }

    // To make any of these clients depend on a property, its holder needs its own
    // @ConditionalOnProperty, as PortalConsoleConfiguration has.
    @EnableControleInternoClient
    public static class EnableControleInternoClientConfiguration {
    }
}
