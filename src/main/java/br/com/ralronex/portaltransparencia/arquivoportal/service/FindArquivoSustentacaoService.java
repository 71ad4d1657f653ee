/*
 * Outside the cloud profile, serves files from the JPA repository and the eloarquivo database. It
 * tries storage first only when the integration reports as complete. downloadArquivo streams from
 * the database only when downloadFromS3 returns false. That happens when the integration is
 * incomplete, when the storage record has no path, or when the storage download fails with
 * ArquivoDownloadException.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.service;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.impl.EloArquivoCustomRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.IntegradoComUnicoService;
import br.com.ralronex.portaltransparencia.exception.ArquivoDownloadException;

import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@Profile("!cloud")
public class FindArquivoSustentacaoService implements FindArquivoServiceInt {

    private final EloArquivoRepository arquivoRepository;
    private final EloArquivoCustomRepository customArquivoRepository;
    private final IntegradoComUnicoService integradoComUnicoService;
    private final FindArquivoService findArquivoService;

    public FindArquivoSustentacaoService(EloArquivoRepository arquivoRepository,
                                         EloArquivoCustomRepository customArquivoRepository,
                                         IntegradoComUnicoService integradoComUnicoService,
                                         FindArquivoService findArquivoService) {
        this.arquivoRepository = arquivoRepository;
        this.customArquivoRepository = customArquivoRepository;
        this.integradoComUnicoService = integradoComUnicoService;
        this.findArquivoService = findArquivoService;
    }

    @Override
    public Arquivo findOne(Long id) {
        return this.arquivoRepository.findOne(id);
    }

    @Override
    public void downloadArquivo(HttpServletResponse outputStream, Long id) throws InterruptedException {
        // The parameter named outputStream is the servlet response itself.
        if (this.downloadFromS3(outputStream, id)) return;

        this.customArquivoRepository.downloadArquivo(outputStream, id);
    }

    private boolean downloadFromS3(HttpServletResponse outputStream, Long id) throws InterruptedException {
        // While the integration is incomplete, storage is not queried at all.
        if (!this.integradoComUnicoService.isIntegradoComUnicoCompleto()) return false;

        try {
            // An IllegalArgumentException for a missing storage record is not caught here, so it
            // ends the download without a database fallback.
            return this.findArquivoService.downloadArquivo(outputStream, id);
        } catch (ArquivoDownloadException e) {
            log.warn("Falha ao baixar arquivo do S3, id: {}", id, e);
        }
        return false;
    }

    @Override
    public String getArquivoNome(Long id) {
        // The name comes from the database rather than storage; a null result becomes
        // IllegalArgumentException.
        return Optional.ofNullable(this.arquivoRepository.getNameArquivo(id))
                .orElseThrow(() -> new IllegalArgumentException(String.format("Arquivo [%s] não encontrado", id)));
    }
}
