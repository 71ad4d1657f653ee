/*
 * Unchecked exception for errors in the unico client, with constructors for a message, a cause, or
 * both.
 */
package br.com.ralronex.unico.exception;

public class UnicoClientException extends RuntimeException {

	private static final long serialVersionUID = -2188083631162844097L;

	public UnicoClientException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnicoClientException(String message) {
		super(message);
	}

	public UnicoClientException(Throwable cause) {
		super(cause);
	}

}
