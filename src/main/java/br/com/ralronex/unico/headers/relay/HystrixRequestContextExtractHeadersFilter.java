/*
 * Copies every header of the incoming request into a map stored through
 * HystrixRequestVariableDefaultHeaders before the chain runs, then replaces it with an empty map
 * once the chain returns or throws.
 */
package br.com.ralronex.unico.headers.relay;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.filter.GenericFilterBean;

public class HystrixRequestContextExtractHeadersFilter extends GenericFilterBean {

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		addHeaders(request);
		try {
			chain.doFilter(request, response);
		} finally {
			HystrixRequestVariableDefaultHeaders.getInstance().set(new HashMap<String, String>());
		}
	}

	public void addHeaders(ServletRequest request) {
		// The cast assumes an HTTP request; any other ServletRequest fails here with
		// ClassCastException.
		final HttpServletRequest httpRequest = (HttpServletRequest) request;
		final Map<String, String> headerValues = new HashMap<>();
		final Enumeration<?> headerNames = httpRequest.getHeaderNames();
		while (headerNames.hasMoreElements()) {
			final String headerName = (String) headerNames.nextElement();
			// For a repeated header name, getHeader gives only the first value, so later values
			// are dropped.
			headerValues.put(headerName, httpRequest.getHeader(headerName));
		}

		HystrixRequestVariableDefaultHeaders.getInstance().set(headerValues);
	}
}
