package br.com.ralronex.contabilidade.client;

import br.com.ralronex.client.EnableRalronexFeignClients;
import br.com.ralronex.client.config.ClientFeignConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Put this on a configuration class to register every Feign client of the accounting service
 * (the client package), with ClientFeignConfiguration as their default configuration. Their base
 * URL comes from the eureka-host setting followed by /contabilidade-api.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@EnableFeignClients(basePackages = { "br.com.ralronex.contabilidade.client" }
		,defaultConfiguration = ClientFeignConfiguration.class
)
@EnableRalronexFeignClients
public @interface EnableContabilidadeClient {
}
