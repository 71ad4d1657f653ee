/*
 * Registers both ends of the header relay: a servlet filter at the front of the filter chain, and
 * a Feign interceptor that copies the stored headers into outgoing client requests.
 */
package br.com.ralronex.unico.headers.relay;

import feign.RequestInterceptor;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ConfigurationHeadersRelay {

	@Bean
	public FilterRegistrationBean<HystrixRequestContextExtractHeadersFilter> hystrixRequestContextExtractHeadersFilter() {
		FilterRegistrationBean<HystrixRequestContextExtractHeadersFilter> hystrixRequestContextFilter = new FilterRegistrationBean<>(new HystrixRequestContextExtractHeadersFilter());
	    // Integer.MIN_VALUE is the highest precedence, so this filter runs before every other
	    // registered filter.
	    hystrixRequestContextFilter.setOrder(Integer.MIN_VALUE);
	    return hystrixRequestContextFilter;
	}

	@Bean
	public RequestInterceptor requestInterceptorHeaders() {
		return new RequestInterceptorHeaders();
	}

}
