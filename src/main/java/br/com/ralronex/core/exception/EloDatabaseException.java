/*
 * Unchecked exception whose only constructor requires both a message and a cause.
 */
package br.com.ralronex.core.exception;

public class EloDatabaseException extends RuntimeException {

    public EloDatabaseException(String message, Throwable cause) {
        super(message, cause);
    }

}
