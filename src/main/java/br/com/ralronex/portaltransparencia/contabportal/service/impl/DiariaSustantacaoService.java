/*
 * Answers daily-allowance (diária) queries by handing each call and its FindPessoalParams straight
 * to DiariaRepository, with no filtering or mapping here. The file lookup is the only method that
 * also uses ArquivoService, which gives the schema name of the file tables that the repository
 * query needs.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoObjetivoDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoSecretariaDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.DiariaRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.DiariaService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class DiariaSustantacaoService implements DiariaService {

    private final DiariaRepository diariaRepository;
    private final ArquivoService arquivoService;

    /**
     * Constructor injection sets both final fields once, so every method can use them without a
     * null check.
     */
    @Autowired
    public DiariaSustantacaoService(DiariaRepository diariaRepository, ArquivoService arquivoService) {
        this.diariaRepository = diariaRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public List<DiariaPessoalDTO> findDiariasWithoutQuantidade(FindPessoalParams params) {
        return diariaRepository.findDiariasWithoutQuantidade(params);
    }

    @Override
    public Page<DiariaPessoalDTO> findDiarias(FindPessoalParams params, Pageable pageable) {
        // The pageable goes through unchanged, so the page content and its total count both come
        // from the repository.
        return diariaRepository.findDiarias(params, pageable);
    }

    @Override
    public DiariaPessoalDTO findTotalDiarias(FindPessoalParams params) {
        return diariaRepository.findTotalDiarias(params);
    }

    @Override
    public Optional<DiariaPessoalDTO> findDiaria(FindPessoalParams params) {
        // Whether the Optional is empty is decided by the repository alone.
        return diariaRepository.findDiaria(params);
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams params) {
        // The schema name is asked of ArquivoService on every call and is not kept here.
        return diariaRepository.findArquivos(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public List<TipoObjetivoDiariaDTO> getTiposObjetivoDiaria() {
        // This is the only lookup that takes no filter, so its list does not depend on the
        // caller's params.
        return diariaRepository.getTiposObjetivoDiaria();
    }

    @Override
    public List<TipoSecretariaDiariaDTO> getTiposSecretariaDiaria(FindPessoalParams params) {
        return diariaRepository.getTiposSecretariaDiaria(params);
    }
}
