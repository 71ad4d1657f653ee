/*
 * Declares a custom query returning a byte range of a stored file's content.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.repository;

public interface EloArquivoCustomRepository {

	byte[] getPartBytes(Long id, Integer posIni, Integer posFim);

}
