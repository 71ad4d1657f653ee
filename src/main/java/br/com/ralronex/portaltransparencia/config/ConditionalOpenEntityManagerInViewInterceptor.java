/*
 * Wraps Spring's OpenEntityManagerInViewInterceptor so that requests whose servlet path matches an
 * exclusion pattern never get an EntityManager bound for the view. preHandle decides once per
 * request and records a skip as the request-scope attribute "SKIP_OPEN_IN_VIEW". Every later
 * callback reads that flag and only forwards to the delegate when it is absent, so opening and
 * cleanup stay paired. Patterns match exactly, by '*' wildcard, or as a prefix.
 */
package br.com.ralronex.portaltransparencia.config;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.extern.slf4j.Slf4j;

import org.springframework.orm.jpa.support.OpenEntityManagerInViewInterceptor;
import org.springframework.ui.ModelMap;
import org.springframework.web.context.request.AsyncWebRequestInterceptor;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.context.request.WebRequestInterceptor;

@Slf4j
public class ConditionalOpenEntityManagerInViewInterceptor implements WebRequestInterceptor, AsyncWebRequestInterceptor {

	/**
	 * Does the actual open-in-view work for requests that are not excluded.
	 */
	private final OpenEntityManagerInViewInterceptor delegate;
	/**
	 * Checked in list order; the first match excludes the request.
	 */
	private final List<String> excludedPatterns;


	public ConditionalOpenEntityManagerInViewInterceptor(OpenEntityManagerInViewInterceptor delegate, List<String> excludedPatterns) {
		this.delegate = delegate;
		this.excludedPatterns = excludedPatterns;
	}

	public ConditionalOpenEntityManagerInViewInterceptor(OpenEntityManagerInViewInterceptor delegate, String... excludedPatterns) {
		// Arrays.asList gives a fixed-size list backed by the varargs array.
		this(delegate, Arrays.asList(excludedPatterns));
	}

	@Override
	public void preHandle(WebRequest request) throws Exception {
		String servletPath = getServletPath(request);
		
		if (shouldExclude(servletPath)) {
			log.debug("Skipping open-in-view for servlet path: {}", servletPath);
			// The flag is needed because the later callbacks must not run the delegate's cleanup
			// for a request where its preHandle never ran.
			request.setAttribute("SKIP_OPEN_IN_VIEW", true, WebRequest.SCOPE_REQUEST);
			return;
		}

		if (log.isDebugEnabled()) {
			log.debug("Applying open-in-view for servlet path: {}", servletPath);
		}
		delegate.preHandle(request);
	}

	@Override
	public void postHandle(WebRequest request, ModelMap model) throws Exception {
		// A missing attribute reads as null, so the delegate runs as normal.
		Boolean skipOpenInView = (Boolean) request.getAttribute("SKIP_OPEN_IN_VIEW", WebRequest.SCOPE_REQUEST);
		if (Boolean.TRUE.equals(skipOpenInView)) {
			return;
		}
		delegate.postHandle(request, model);
	}

	@Override
	public void afterCompletion(WebRequest request, Exception ex) throws Exception {
		Boolean skipOpenInView = (Boolean) request.getAttribute("SKIP_OPEN_IN_VIEW", WebRequest.SCOPE_REQUEST);
		if (Boolean.TRUE.equals(skipOpenInView)) {
			log.debug("Skipped open-in-view cleanup");
			return;
		}
		delegate.afterCompletion(request, ex);
	}

	@Override
	public void afterConcurrentHandlingStarted(WebRequest request) {
		Boolean skipOpenInView = (Boolean) request.getAttribute("SKIP_OPEN_IN_VIEW", WebRequest.SCOPE_REQUEST);
		if (Boolean.TRUE.equals(skipOpenInView)) {
			return;
		}
		// Lets the delegate handle the EntityManager when the request goes asynchronous.
		delegate.afterConcurrentHandlingStarted(request);
	}

	/**
	 * Prefers the servlet path from the underlying HttpServletRequest. Otherwise it parses a
	 * description such as "uri=/api/x?y=1" into "/api/x", and returns "" when the description
	 * lacks the "uri=" prefix.
	 */
	private String getServletPath(WebRequest request) {
		if (request instanceof NativeWebRequest nativeRequest) {
			HttpServletRequest httpRequest = nativeRequest.getNativeRequest(HttpServletRequest.class);
			if (httpRequest != null) {
				String servletPath = httpRequest.getServletPath();
				
				if (log.isDebugEnabled()) {
					log.debug("Extracted paths - RequestURI: {}, ContextPath: {}, ServletPath: {}", 
							httpRequest.getRequestURI(), httpRequest.getContextPath(), servletPath);
				}
				
				return servletPath;
			}
		}
		
		log.warn("Could not cast WebRequest to NativeWebRequest, falling back to description parsing");
		
		String description = request.getDescription(false);
		if (description != null && description.startsWith("uri=")) {
			String uri = description.substring(4);
			int queryIndex = uri.indexOf('?');
			// A '?' at index 0 is not cut off, since only a positive index is checked.
			if (queryIndex > 0) {
				uri = uri.substring(0, queryIndex);
			}
			return uri;
		}
		return "";
	}

	/**
	 * With an empty pattern list no request is excluded.
	 */
	private boolean shouldExclude(String servletPath) {
		return excludedPatterns.stream()
				.anyMatch(pattern -> matchesPattern(servletPath, pattern));
	}

	private boolean matchesPattern(String path, String pattern) {
		if (pattern.equals(path)) {
			return true;
		}

		if (pattern.contains("*")) {
			String regex = pattern
					.replace(".", "\\.")
					.replace("*", ".*");
			return path.matches(regex);
		}
		return path.startsWith(pattern);
	}
}
