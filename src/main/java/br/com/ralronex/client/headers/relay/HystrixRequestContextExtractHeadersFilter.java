package br.com.ralronex.client.headers.relay;

import br.com.ralronex.unico.headers.relay.HystrixRequestVariableDefaultHeaders;

import com.netflix.hystrix.strategy.concurrency.HystrixRequestContext;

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

/**
 * A servlet filter that extract all Http headers passed to the endpoind to make it avaialble in async
 * modes with Hystrix (or not)
 *
 */
public class HystrixRequestContextExtractHeadersFilter extends GenericFilterBean {

    public static final String FORWARDED_HEADER = "X-FORWARDED-HOST";

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response,
                         final FilterChain chain) throws IOException, ServletException {

        // Started outside the try so that, once created, the context is always shut down in the
        // finally block.
        final HystrixRequestContext context = addHeaders(request);
        try {
            chain.doFilter(request, response);
        } finally {
            // Clears the request-scoped Hystrix variables and the relayed headers on this thread, so
            // headers from one request do not stay visible to a later request served by the same thread.
            context.shutdown();
            HystrixRequestVariableDefaultHeaders.getInstance().set(new HashMap<String, String>());
        }
    }

    /**
     * Callers using this directly own the returned context and must call shutdown on it.
     */
    public HystrixRequestContext addHeaders(final ServletRequest request) {
        HystrixRequestContext context = HystrixRequestContext.initializeContext();
        logger.debug("initializeContext HystrixRequestContext");


        final HttpServletRequest httpRequest = (HttpServletRequest) request;
        final Map<String, String> headerValues = new HashMap<>();
        final Enumeration<String> headerNames = httpRequest.getHeaderNames();
        while (headerNames.hasMoreElements()) {
            final String headerName = headerNames.nextElement();
            // Only the first value of a repeated header is kept.
            headerValues.put(headerName, httpRequest.getHeader(headerName));
        }
        // Replaces any client-sent header with this exact name. Keys are case-sensitive, so a
        // differently cased variant stays in the map.
        headerValues.put(FORWARDED_HEADER, request.getServerName());
        HystrixRequestVariableDefaultHeaders.getInstance().set(headerValues);
        return context;
    }
}
