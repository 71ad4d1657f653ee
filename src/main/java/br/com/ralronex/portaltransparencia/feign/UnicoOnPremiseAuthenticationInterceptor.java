/*
 * Adds a token from AuthenticationClientUnico as the authorization header on Feign requests whose
 * target URL contains /unico-api. This bean is registered only under the onpremise profile.
 */
package br.com.ralronex.portaltransparencia.feign;

import br.com.ralronex.portaltransparencia.config.AuthenticationClientUnico;
import br.com.ralronex.unico.client.AuthenticationClientUnicoFeign;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Profile;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Slf4j
@Order(2)
@Profile("onpremise")
@Component
@AllArgsConstructor
public class UnicoOnPremiseAuthenticationInterceptor implements RequestInterceptor {
	
	public static final String AUTHORIZATION_HEADER = "authorization";
	private static final String UNICO_API = "/unico-api";
	private final AuthenticationClientUnico clientUnico;

	@Override
	public void apply(RequestTemplate template) {
		// Requests made through the authentication client itself go out without a token from this
		// interceptor.
		if (AuthenticationClientUnicoFeign.class.equals(template.feignTarget().type())) {
			log.debug("Request {} é para o AuthenticationClientUnicoFeign, ignorando autenticação", template);
			return;
		}

		// This is a plain substring test, so the path may appear anywhere in the URL.
		if (!template.feignTarget().url().contains(UNICO_API)) {
			log.trace("Request {} não é para o Unico, ignorando autenticação", template);
			return;
		}
		
		log.trace("Request {} é para o Unico, aplicando autenticação", template);
		// A token is fetched for every matching request, and removing the header before setting it
		// leaves exactly one authorization value.
		String token = clientUnico.authenticateAndReturnToken();
		log.debug("Gerando token para o request {}", template);
		template.removeHeader(AUTHORIZATION_HEADER);
		template.header(AUTHORIZATION_HEADER, token);
	}

}
