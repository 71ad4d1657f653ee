package br.com.ralronex.atos.client;

import br.com.ralronex.client.config.ClientFeignConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Registers the Feign clients of the atos client package, with ClientFeignConfiguration as their
 * default configuration.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@EnableFeignClients(basePackages = { "br.com.ralronex.atos.client" }
		,defaultConfiguration = ClientFeignConfiguration.class
)
public @interface EnableAtosClient {
}
