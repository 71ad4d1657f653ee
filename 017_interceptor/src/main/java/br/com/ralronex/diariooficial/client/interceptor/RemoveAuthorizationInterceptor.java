/*
 * Strips the authorization header from Feign requests whose target URL contains the public
 * publication path, so those calls go out without credentials.
 */
package br.com.ralronex.diariooficial.client.interceptor;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@Order
public class RemoveAuthorizationInterceptor implements RequestInterceptor {

    public static final String AUTHORIZATION_HEADER = "authorization";
    public static final String DIARIO_OFICIAL_API = "/diario-oficial-api/api/publication/public";

    @Override
    public void apply(RequestTemplate requestTemplate) {
        // This is a substring match on the client's target base URL, not on each request's path.
        if(requestTemplate.feignTarget().url().contains(DIARIO_OFICIAL_API)) {
            requestTemplate.removeHeader(AUTHORIZATION_HEADER);
        }
    }
}
