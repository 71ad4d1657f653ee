/*
 * Stores uploaded accounting files. salvarArquivo keeps the raw bytes as an Arquivo through the
 * shared ArquivoService, then wraps the saved record in a new ArquivoContab and returns it without
 * writing it. save, findOne and remove each pass straight to ArquivoRepository. A caller that
 * needs the ArquivoContab stored passes the result of salvarArquivo to save.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoContent;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.repository.ArquivoRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ArquivoContabilServiceImpl implements ArquivoContabilService {

    private final ArquivoRepository arquivoRepository;

    private final ArquivoService eloArquivoService;

    @Autowired
    public ArquivoContabilServiceImpl(ArquivoRepository arquivoRepository, ArquivoService eloArquivoService) {
        this.arquivoRepository = arquivoRepository;
        this.eloArquivoService = eloArquivoService;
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
    public void remove(Long idArquivo) {
        arquivoRepository.deleteById(idArquivo);
    }

    @Override
    public ArquivoContab salvarArquivo(MultipartFile file, String nome) throws IOException {
        ArquivoContent eloArquivoContent = new ArquivoContent();
        // getBytes reads the whole upload into memory, and any IOException propagates to the
        // caller before anything is saved.
        eloArquivoContent.setBinary(file.getBytes());

        Arquivo eloArquivo = new Arquivo();
        eloArquivo.setContent(eloArquivoContent);
        eloArquivo.setNome(nome);
        eloArquivo.setDataCriacao(LocalDate.now());
        // The content gets its owning Arquivo, the reverse of setContent above, so both sides are
        // set before the single save call.
        eloArquivoContent.withArquivo(eloArquivo);

        // The returned instance, not the local one, is linked below so ArquivoContab refers to
        // what the service saved.
        Arquivo eloArquivoSaved = eloArquivoService.save(eloArquivo);

        ArquivoContab arquivoContab = new ArquivoContab();
        arquivoContab.setEloArquivo(eloArquivoSaved);
        // The name is read back from the saved record rather than taken from the nome argument.
        arquivoContab.setNome(eloArquivoSaved.getNome());
        // The two timestamps come from separate now() calls and may differ slightly, while
        // dataCriacao above holds only a date.
        arquivoContab.setData(LocalDateTime.now());
        arquivoContab.setDataArquivo(LocalDateTime.now());
        return arquivoContab;
    }
}
