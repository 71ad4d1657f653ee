/*
 * Holds one thread-local header map: a value set on a thread is read there by
 * RequestInterceptorHeaders.
 */
package br.com.ralronex.unico.headers.relay;

import java.util.Map;

public final class HystrixRequestVariableDefaultHeaders {

	public static ThreadLocal<Map<String, String>> getInstance() {
		return RequestContextHolder;
	}

	private HystrixRequestVariableDefaultHeaders() {
	}

	private static final ThreadLocal<Map<String, String>> RequestContextHolder = new ThreadLocal<>();
}
