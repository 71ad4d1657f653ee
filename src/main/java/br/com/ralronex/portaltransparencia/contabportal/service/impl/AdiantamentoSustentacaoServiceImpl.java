/*
 * Serves the advance (adiantamento) lookups of the personal records by passing each call straight
 * to AdiantamentoRepository with the caller's FindPessoalParams. Results are returned as the
 * repository gives them, with nothing reshaped here. ArquivoService is used for one thing only: it
 * supplies the schema name of the stored-file tables, which the file query takes alongside the
 * params. Both dependencies are set once in the constructor and never reassigned, so calls share
 * no mutable state.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DocumentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.AdiantamentoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.service.AdiantamentoService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class AdiantamentoSustentacaoServiceImpl implements AdiantamentoService {

    private final AdiantamentoRepository adiantamentoRepository;
    private final ArquivoService arquivoService;

    @Autowired
    public AdiantamentoSustentacaoServiceImpl(AdiantamentoRepository adiantamentoRepository, ArquivoService arquivoService) {
        this.adiantamentoRepository = adiantamentoRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public Page<AdiantamentoPessoalDTO> findAdiantamentos(FindPessoalParams params, Pageable pageable) {
        return adiantamentoRepository.findAdiantamentos(params, pageable);
    }

    @Override
    public AdiantamentoPessoalDTO findTotalAdiantamentos(FindPessoalParams params) {
        return adiantamentoRepository.findTotalAdiantamentos(params);
    }

    @Override
    public Optional<AdiantamentoPessoalDTO> findAdiantamento(FindPessoalParams params) {
        // Both single lookups return Optional, leaving it to the caller to decide what a missing
        // advance or missing accounting record means.
        return adiantamentoRepository.findAdiantamento(params);
    }

    @Override
    public Optional<AdiantamentoPessoalDTO> findPrestacaoContas(FindPessoalParams params) {
        return adiantamentoRepository.findPrestacaoContas(params);
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindPessoalParams params) {
        // Unlike the other lookups, this one also hands the repository the file schema name,
        // fetched from ArquivoService on every call rather than kept in a field.
        return adiantamentoRepository.findArquivos(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public List<DocumentoPessoalDTO> findDocumentos(FindPessoalParams findPessoalParams) {
        return adiantamentoRepository.findDocumentos(findPessoalParams);
    }
}
