package br.com.ralronex.portaltransparencia;

import br.com.ralronex.core.config.RalronexApplication;
import br.com.ralronex.monitoring.EnableMonitoring;
import br.com.ralronex.portaltransparencia.aiseportal.ws.config.ServidorProperties;
import br.com.ralronex.portaltransparencia.config.DatabaseLoader;

import com.github.springtestdbunit.bean.DatabaseConfigBean;

import feign.Logger;

import java.net.UnknownHostException;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Profile;

@EnableMonitoring
@EnableConfigurationProperties(ServidorProperties.class)
@SpringBootApplication(exclude = SecurityAutoConfiguration.class)
public class PortalTransparenciaApplication {

	public static void main(String[] args) throws UnknownHostException {
		RalronexApplication.run(PortalTransparenciaApplication.class, args);
	}

	/**
	 * Registered only under the "dev" profile. Qualified table names make DBUnit read and write
	 * schema-prefixed tables such as SISCOP.ELOPORTALGLOSSARIO.
	 */
	@Profile("dev")
	@Bean
	public DatabaseLoader databaseLoader(DataSource dataSource) {
		DatabaseConfigBean configBean = new DatabaseConfigBean();
		configBean.setQualifiedTableNames(Boolean.TRUE);
		return new DatabaseLoader(dataSource, configBean);
	}

	/**
	 * FULL makes Feign log headers, bodies and metadata of every request and response.
	 */
	@Bean
	public Logger.Level feignLoggerLevel() {
		return Logger.Level.FULL;
	}

}
