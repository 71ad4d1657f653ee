/*
 * Adds each header from the current thread's map to an outgoing Feign request, unless the template
 * already has a header of that name, compared case-insensitively.
 */
package br.com.ralronex.unico.headers.relay;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.stream.Collectors;

import lombok.extern.java.Log;

@Log
public class RequestInterceptorHeaders implements RequestInterceptor {

	@Override
	public void apply(RequestTemplate template) {
		Map<String, String> headersValues = HystrixRequestVariableDefaultHeaders.getInstance().get();
		log.log(Level.FINER, "Loading headers: " + headersValues);
		// A thread that serves no request (async or scheduled work) has no headers to relay.
		if (headersValues == null) {
			return;
		}
		// Lowercasing both sides makes a stored "Authorization" skip a template "authorization",
		// so headers already on the template win.
		List<String> headers = template.headers().keySet().stream().map(h -> h.toLowerCase(Locale.getDefault())).collect(Collectors.toList());
		for (Entry<String, String> entry : headersValues.entrySet()) {			
			if (!headers.contains(entry.getKey().toLowerCase(Locale.getDefault()))) { 					
				template.header(entry.getKey(), entry.getValue());
			}
		}	
	}
}
