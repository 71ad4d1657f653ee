/*
 * Stores and retrieves accounting file records. salvarArquivo picks the storage path using the
 * ralronex.integradooxy flag: PortalAdminOxyArquivoService when it is set, otherwise
 * ArquivoService. save and findOne go directly to ArquivoRepository. remove and atualizarArquivo
 * always delegate to PortalAdminOxyArquivoService, whatever the flag.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.admportal.service.PortalAdminOxyArquivoService;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoContent;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.repository.ArquivoRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ArquivoContabilServiceImpl implements ArquivoContabilService {

    private final PortalAdminOxyArquivoService arquivoService;
    private final ArquivoRepository arquivoRepository;
    private final ArquivoService eloArquivoService;
    /**
     * Set from ralronex.integradooxy. When the property is absent it falls back to false, so the
     * unboxing in salvarArquivo never sees null.
     */
    private final Boolean isIntegradoOxy;

    /**
     * Constructor injection lets every dependency and the flag be final.
     */
    @Autowired
    public ArquivoContabilServiceImpl(PortalAdminOxyArquivoService arquivoService,
                                      ArquivoRepository arquivoRepository,
                                      ArquivoService eloArquivoService,
                                      @Value("${ralronex.integradooxy:false}") Boolean isIntegradoOxy) {
        this.arquivoService = arquivoService;
        this.arquivoRepository = arquivoRepository;
        this.eloArquivoService = eloArquivoService;
        this.isIntegradoOxy = isIntegradoOxy;
    }

    @Override
    public ArquivoContab save(ArquivoContab arquivo) {
        return arquivoRepository.save(arquivo);
    }

    @Override
    public ArquivoContab findOne(Long id) {
        return arquivoRepository.findOne(id);
    }

    @Override
    public void remove(Long id) {
        ArquivoContab arquivoContab = arquivoRepository.findOne(id);
        // An unknown id does nothing. A found record is handed to deletarArquivo instead of being
        // deleted through the repository here.
        Optional.ofNullable(arquivoContab)
                .ifPresent(arquivoService::deletarArquivo);
    }

    @Override
    public ArquivoContab salvarArquivo(MultipartFile file, String nome) throws IOException {
        // When the flag is set, the whole upload is delegated, and nome is not used.
        if (isIntegradoOxy) return arquivoService.adicionarArquivo(file);
        ArquivoContent eloArquivoContent = new ArquivoContent();
        // The whole upload is read into memory. An IOException from reading it propagates to the
        // caller.
        eloArquivoContent.setBinary(file.getBytes());
        Arquivo eloArquivo = new Arquivo();
        eloArquivo.setContent(eloArquivoContent);
        eloArquivo.setNome(nome);
        eloArquivo.setDataCriacao(LocalDate.now());
        eloArquivoContent.withArquivo(eloArquivo);
        // Only the Arquivo is saved here. The ArquivoContab built below is new, and this method
        // does not save it, so a caller that needs it stored must pass it to save.
        final Arquivo eloArquivoSaved = eloArquivoService.save(eloArquivo);

        ArquivoContab arquivoContab = new ArquivoContab();
        arquivoContab.setEloArquivo(eloArquivoSaved);
        arquivoContab.setNome(eloArquivoSaved.getNome());
        // Two separate now() calls, so data and dataArquivo can differ by a tiny amount.
        arquivoContab.setData(LocalDateTime.now());
        arquivoContab.setDataArquivo(LocalDateTime.now());
        return arquivoContab;
    }

    @Override
    public ArquivoContab atualizarArquivo(Long idArquivoContab, MultipartFile atualizarArquivo) {
        return arquivoService.atualizarArquivo(idArquivoContab, atualizarArquivo);
    }
}
