/*
 * Removes the authorization header from outgoing Feign requests whose target base URL contains one
 * of the public publication or config paths, so these calls go out unauthenticated.
 */
package br.com.ralronex.diariooficial.client.interceptor;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.List;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@Order
public class RemoveAuthorizationInterceptor implements RequestInterceptor {

	public static final String AUTHORIZATION_HEADER = "authorization";
	public static final String DIARIO_OFICIAL_API = "/diario-oficial-api/api/publication/public";
	public static final String DIARIO_OFICIAL_API_CONFIG = "/diario-oficial-api/api/config";
	private static final List<String> URL_TO_REMOVE = List.of(
			DIARIO_OFICIAL_API,
			DIARIO_OFICIAL_API_CONFIG);

	@Override
	public void apply(RequestTemplate requestTemplate) {
		// The check is a substring match on the target's base URL, not on the request path, and
		// ignores the host.
		if (URL_TO_REMOVE.stream().anyMatch(url ->
					requestTemplate.feignTarget().url().contains(url))) {
			requestTemplate.removeHeader(AUTHORIZATION_HEADER);
		}
	}
}
