/*
 * Offers one annotation that, placed on a Spring configuration class, scans the feign package for
 * Feign clients, gives them ClientFeignConfiguration as default configuration, applies
 * EnableRalronexFeignClients, and registers the interceptor that strips authorization from public
 * endpoints.
 */
package br.com.ralronex.diariooficial.client;

import br.com.ralronex.client.EnableRalronexFeignClients;
import br.com.ralronex.client.config.ClientFeignConfiguration;
import br.com.ralronex.diariooficial.client.interceptor.RemoveAuthorizationInterceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@EnableFeignClients(basePackages = { "br.com.ralronex.diariooficial.client.feign" }
		,defaultConfiguration = ClientFeignConfiguration.class
)
@EnableRalronexFeignClients
@Import(RemoveAuthorizationInterceptor.class)
public @interface EnableDiarioOficialClient {
}
