/*
 * Contract for daily-allowance queries that the portal calls, implemented here by
 * DiariaOxyService. The paged listing and the total both take FindPessoalParams to select records.
 * The single-record and attachment lookups use the empenho, exercicio and entidade from the same
 * params.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoObjetivoDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoSecretariaDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DiariaService {

    Page<DiariaPessoalDTO> findDiarias(FindPessoalParams findPessoalParams, Pageable pageable);

    DiariaPessoalDTO findTotalDiarias(FindPessoalParams findPessoalParams);

    /**
     * An empty Optional means no record matched; implementations should not return null.
     */
    Optional<DiariaPessoalDTO> findDiaria(FindPessoalParams findPessoalParams);

    List<ArquivoPessoalDTO> findArquivos(FindPessoalParams findPessoalParams);

    List<TipoObjetivoDiariaDTO> getTiposObjetivoDiaria();

    List<TipoSecretariaDiariaDTO> getTiposSecretariaDiaria(FindPessoalParams params);

    /**
     * DiariaOxyService answers this and getTiposSecretariaDiaria with empty lists.
     */
    List<DiariaPessoalDTO> findDiariasWithoutQuantidade(FindPessoalParams params);

}
