package br.com.ralronex.almoxarifado;

import br.com.ralronex.client.EnableRalronexFeignClients;
import br.com.ralronex.client.config.ClientFeignConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Registers every Feign client of the warehouse service (package br.com.ralronex.almoxarifado.client)
 * with ClientFeignConfiguration as default. The clients take their base URL from the
 * almoxarifado-host setting (EmpenhoClient from eureka-host).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@EnableFeignClients(basePackages = { "br.com.ralronex.almoxarifado.client" }
		,defaultConfiguration = ClientFeignConfiguration.class
)
@EnableRalronexFeignClients
public @interface EnableAlmoxarifadoClient {
}
