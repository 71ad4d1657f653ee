/*
 * Unchecked exception carrying only a message supplied by the caller.
 */
package br.com.ralronex.portaltransparencia.exception;

public class EntidadeComprasOxyException extends RuntimeException {
	
	public EntidadeComprasOxyException(String mensagem) {
		super(mensagem);
	}

}
