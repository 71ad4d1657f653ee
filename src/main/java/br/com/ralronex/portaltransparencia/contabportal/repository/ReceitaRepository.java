/*
 * Declares the revenue queries, each driven by one FindReceitaParams. Most return lists of
 * ReceitaDTO. One returns realisation rows, one a filter list, and two return pages that need a
 * Pageable. There is no Spring Data base type, so the implementation defines every query.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RealizacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaFiltroDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ReceitaRepository {

    List<ReceitaDTO> findReceitas(FindReceitaParams params);

    List<ReceitaDTO> findReceitasDetalhada(FindReceitaParams params);

    List<ReceitaDTO> findReceitasPorFonteRecurso(FindReceitaParams params);

    List<ReceitaDTO> findDetalheReceitasPorFonteRecurso(FindReceitaParams params);

    List<ReceitaDTO> findReceitaValoresDia(FindReceitaParams params);

    /**
     * This one returns RealizacaoReceitaDTO instead of ReceitaDTO.
     */
    List<RealizacaoReceitaDTO> findReceitaValoresRazao(FindReceitaParams params);

    /**
     * The single-revenue lookup wraps its result in Optional, so an absent revenue is an empty
     * Optional.
     */
    Optional<ReceitaDTO> findReceita(FindReceitaParams params);

    List<ReceitaDTO> findReceitaValorMes(FindReceitaParams params);

    /**
     * The two paged lookups take the Pageable alongside the params.
     */
    Page<ReceitaDTO> findReceitasCovid(FindReceitaParams params, Pageable pageable);

    Page<ReceitaDTO> findReceitasFundeb(FindReceitaParams params, Pageable pageable);

    List<ReceitaFiltroDTO> findReceitaFiltro(FindReceitaParams params);

}
