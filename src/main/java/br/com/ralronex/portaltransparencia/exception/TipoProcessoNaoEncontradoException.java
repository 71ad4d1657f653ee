/*
 * Unchecked exception whose message embeds the given tipo through %d and the fixed parameter
 * number 83; a null tipo prints as null.
 */
package br.com.ralronex.portaltransparencia.exception;

public class TipoProcessoNaoEncontradoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TipoProcessoNaoEncontradoException(Long tipo) {
		super(String.format("O tipo processo [%d] não foi encontrado! Verifique o parâmetro %d", tipo, Long.valueOf(83L)));
	}

}
