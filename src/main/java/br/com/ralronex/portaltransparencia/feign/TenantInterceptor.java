/*
 * Feign interceptor that sends the ralronex.tenant property as the x-forwarded-host header on
 * every request whenever that property is set.
 */
package br.com.ralronex.portaltransparencia.feign;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Objects;

import lombok.Setter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@Setter
@Order(10)
public class TenantInterceptor implements RequestInterceptor {

	@Value("${ralronex.tenant:#{null}}")
    private String tenant;
	
	@Override
	public void apply(RequestTemplate requestTemplate) {
		if (Objects.nonNull(tenant)) {
			// Removing the header first makes the tenant its only value, since header() would add
			// to any existing value.
			requestTemplate.removeHeader("x-forwarded-host");
			requestTemplate.header("x-forwarded-host", tenant);
		}
	}
}
