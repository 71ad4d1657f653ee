/*
 * Defines the adiantamento queries of the portal, all driven by FindPessoalParams; single-record
 * lookups return Optional, so a missing record can be expressed as empty rather than null, and
 * only the main listing is paged.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DocumentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface AdiantamentoService {

    /**
     * AdiantamentoOxyService hands this Pageable straight to the remote query and keeps it on the
     * returned page.
     */
    Page<AdiantamentoPessoalDTO> findAdiantamentos(FindPessoalParams findPessoalParams, Pageable pageable);

    AdiantamentoPessoalDTO findTotalAdiantamentos(FindPessoalParams pessoalParams);

    Optional<AdiantamentoPessoalDTO> findAdiantamento(FindPessoalParams findPessoalParams);

    Optional<AdiantamentoPessoalDTO> findPrestacaoContas(FindPessoalParams findPessoalParams);

    List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams);

    List<DocumentoPessoalDTO> findDocumentos(FindPessoalParams findPessoalParams);
}
