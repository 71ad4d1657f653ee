/*
 * Unchecked exception that carries only a message and no cause.
 */
package br.com.ralronex.core.exception;

public class DuplicateRecordException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DuplicateRecordException(final String message) {
        super(message);
    }
}
