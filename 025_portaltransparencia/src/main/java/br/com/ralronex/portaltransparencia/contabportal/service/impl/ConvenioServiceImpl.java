package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AditivoConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ConvenioRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindConvenioParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ConvenioService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Read-only service for convenios. Every query goes to ConvenioRepository with FindConvenioParams
 * unchanged.
 */
@Service
public class ConvenioServiceImpl implements ConvenioService {

    private final ConvenioRepository convenioRepository;
    private final ArquivoService arquivoService;

    @Autowired
    public ConvenioServiceImpl(ConvenioRepository convenioRepository, ArquivoService arquivoService) {
        this.convenioRepository = convenioRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public Page<ConvenioDTO> findConvenios(FindConvenioParams params, Pageable pageable) {
        // Paging and sorting come from the caller's Pageable exactly as given.
        return convenioRepository.findConvenios(params, pageable);
    }

    @Override
    public Optional<ConvenioDTO> findConvenio(FindConvenioParams params) {
        return convenioRepository.findConvenio(params);
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindConvenioParams params) {
        // The file schema name comes from ArquivoService on each call, as in the other services
        // that list files.
        return convenioRepository.findArquivos(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public List<AditivoConvenioDTO> findAditivos(FindConvenioParams params) {
        // Aditivos use the same params as the convenio itself, not a separate id.
        return convenioRepository.findAditivos(params);
    }
}
