package br.com.ralronex.patrimonio;

import br.com.ralronex.client.EnableRalronexFeignClients;
import br.com.ralronex.client.config.ClientFeignConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Registers every Feign client of the assets service (package br.com.ralronex.patrimonio.client) with
 * ClientFeignConfiguration as default. The clients take their base URL from the patrimonio-host
 * setting.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@EnableFeignClients(basePackages = { "br.com.ralronex.patrimonio.client" }
		,defaultConfiguration = ClientFeignConfiguration.class
)
@EnableRalronexFeignClients
public @interface EnablePatrimonioClient {
}
