/*
 * Checked exception for failed file downloads, carrying a message and optionally the underlying
 * cause.
 */
package br.com.ralronex.portaltransparencia.exception;

public class ArquivoDownloadException extends Exception {

	public ArquivoDownloadException(String mensagem) {
		super(mensagem);
	}

	public ArquivoDownloadException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

}
