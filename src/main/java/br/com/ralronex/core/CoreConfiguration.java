package br.com.ralronex.core;

import br.com.ralronex.core.client.ClientConfiguration;
import br.com.ralronex.core.config.DBConfigConfiguration;
import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.core.config.HibernateConfiguration;
import br.com.ralronex.core.config.LiquibaseConfiguration;
import br.com.ralronex.core.config.ValidationConfiguration;
import br.com.ralronex.core.config.WebConfiguration;
import br.com.ralronex.core.config.WebConfigurer;
import br.com.ralronex.core.resource.support.InfoAppContributor;
import br.com.ralronex.core.security.PasswordEncoderConfiguration;
import br.com.ralronex.core.security.SecurityConfiguration;
import br.com.ralronex.core.security.UserDetailsServiceConfiguration;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Single entry point for the core module: importing this class pulls in persistence, validation,
 * security, web and client setup, binds RalronexProperties, and scans every bean under
 * br.com.ralronex.core. Imported configurations are listed explicitly so they load even when an
 * application's own scan does not reach this package.
 */
@Configuration
@Import({	DBConfigConfiguration.class, HibernateConfiguration.class, LiquibaseConfiguration.class, 
			ValidationConfiguration.class,
			PasswordEncoderConfiguration.class,
			WebConfigurer.class,
			UserDetailsServiceConfiguration.class,
			ClientConfiguration.class,
			InfoAppContributor.class,
			WebConfiguration.class,
			SecurityConfiguration.class,
		})
@EnableConfigurationProperties(RalronexProperties.class)
@ComponentScan("br.com.ralronex.core")
public class CoreConfiguration {

}
