/*
 * Unchecked exception that Spring MVC turns into an HTTP 404 response when a handler lets it
 * propagate, carrying a message and optionally a cause.
 */
package br.com.ralronex.portaltransparencia.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.NOT_FOUND)
public class ContratoNaoEncontradoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ContratoNaoEncontradoException(String mensagem) {
		super(mensagem);
	}

	public ContratoNaoEncontradoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
