/*
 * Unchecked exception that Spring MVC maps to an HTTP 500 response when a handler lets it
 * propagate; both constructors hand the message, and optionally the cause, to RuntimeException.
 */
package br.com.ralronex.portaltransparencia.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.INTERNAL_SERVER_ERROR)
public class InteressadoEditalSaveException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InteressadoEditalSaveException(String mensagem) {
		super(mensagem);
	}

	public InteressadoEditalSaveException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
