/*
 * Contract for finding a portal file, reading its name and streaming its download.
 * FindArquivoOxyFullService implements it under the cloud profile, and
 * FindArquivoSustentacaoService implements it otherwise.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.service;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.exception.ArquivoDownloadException;

import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.connector.ClientAbortException;

public interface FindArquivoServiceInt {
    Arquivo findOne(Long id);

    void downloadArquivo(HttpServletResponse response, Long id) throws ClientAbortException, InterruptedException, ArquivoDownloadException;

    String getArquivoNome(Long id);
}
