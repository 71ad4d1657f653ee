/*
 * Under the cloud profile, implements file lookup, naming and download by delegating to
 * FindArquivoService, which uses the storage client. Download falls back to streaming from the
 * eloarquivo database when the storage record has no path.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.service;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.impl.EloArquivoCustomRepository;
import br.com.ralronex.portaltransparencia.exception.ArquivoDownloadException;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.catalina.connector.ClientAbortException;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@Profile("cloud")
@RequiredArgsConstructor
public class FindArquivoOxyFullService implements FindArquivoServiceInt {

    private final FindArquivoService findArquivoService;
    private final EloArquivoCustomRepository arquivoRepository;

    @Override
    public String getArquivoNome(Long id) {
        return this.findArquivoService.getArquivoNome(id);
    }

    @Override
    public Arquivo findOne(Long id) {
        // Throws IllegalArgumentException when storage has no record or no path for the id; there
        // is no database fallback for this lookup.
        return this.findArquivoService.findArquivoPortal(id);
    }

    @Override
    public void downloadArquivo(HttpServletResponse response, Long id) throws ClientAbortException,
                                                                              InterruptedException,
                                                                              ArquivoDownloadException {
        // False means the storage record has no full path and nothing has been written to the
        // response yet, so the database stream can still set its own headers. A storage failure
        // throws instead and skips the fallback.
        boolean isAWSFile = this.findArquivoService.downloadArquivo(response, id);
        if (!isAWSFile) {
            log.warn("Não foi possível consultar o arquivo na aws. Fazendo fallback para eloarquivo.");
            this.arquivoRepository.downloadArquivo(response, id);
        }
    }
}
