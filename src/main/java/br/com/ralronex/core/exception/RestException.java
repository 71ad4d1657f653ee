/*
 * Pairs an HTTP status and response headers with a message; every factory and the two-argument
 * constructor reach the three-argument constructor.
 */
package br.com.ralronex.core.exception;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;

/**
 * Unchecked exception that carries the HTTP status (and extra headers) the request answers with;
 * GlobalControllerExceptionHandler turns it into an ErrorMessage with that status.
 */
public class RestException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final HttpStatus status;
    private final HttpHeaders headers;

    public RestException(final HttpStatus status, final String message) {
        // Each exception gets its own empty headers, which a caller can fill through getHeaders
        // before throwing.
        this(status, message, new HttpHeaders());
    }

    public RestException(final HttpStatus status, final String message, final HttpHeaders headers) {
        // A null message becomes the status's reason phrase, so notFound() carries "Not Found" as
        // its message.
        super(message == null ? status.getReasonPhrase() : message);
        this.status = status;
        // Null headers become empty ones, so getHeaders never returns null.
        this.headers = headers == null ? new HttpHeaders() : headers;
    }

    public HttpStatus getStatus() {
        return status;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public static RestException status(final HttpStatus status) {
        return new RestException(status, null);
    }

    public static RestException status(final HttpStatus status, final String message) {
        return new RestException(status, message);
    }

    public static RestException notFound() {
        return status(HttpStatus.NOT_FOUND);
    }

    public static RestException notFound(final String message) {
        return status(HttpStatus.NOT_FOUND, message);
    }

    public static RestException conflict() {
        return status(HttpStatus.CONFLICT);
    }

    public static RestException conflict(final String message) {
        return status(HttpStatus.CONFLICT, message);
    }

    public static RestException notAllowed() {
        return status(HttpStatus.METHOD_NOT_ALLOWED);
    }

    public static RestException notAllowed(final String message) {
        return status(HttpStatus.METHOD_NOT_ALLOWED, message);
    }
}
