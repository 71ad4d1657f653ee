/*
 * Unchecked exception with no @ResponseStatus whose message embeds the given situacao text and the
 * fixed parameter number 85.
 */
package br.com.ralronex.portaltransparencia.exception;

public class SituacaoProcessoNaoEncontradoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SituacaoProcessoNaoEncontradoException(String situacao) {
		super(String.format("A situação processo [%s] não foi encontrado! Verifique o parâmetro %d", situacao, Long.valueOf(85L)));
	}

}
