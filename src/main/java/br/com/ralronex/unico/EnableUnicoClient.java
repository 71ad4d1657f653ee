/*
 * Put this annotation on a Spring configuration class to register every Feign client under
 * br.com.ralronex.unico.client with UnicoFeignConfiguration as their default setup. It also
 * imports the ConfigurationHeadersRelay configuration.
 */
package br.com.ralronex.unico;

import br.com.ralronex.unico.config.UnicoFeignConfiguration;
import br.com.ralronex.unico.headers.relay.ConfigurationHeadersRelay;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

/**
 * RUNTIME retention is needed so Spring can read the meta-annotations while the application
 * starts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@EnableFeignClients(basePackages="br.com.ralronex.unico.client",
		defaultConfiguration=UnicoFeignConfiguration.class)
@Import(ConfigurationHeadersRelay.class)
public @interface EnableUnicoClient {

}
