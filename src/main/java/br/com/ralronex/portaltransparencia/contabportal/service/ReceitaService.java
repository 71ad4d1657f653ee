/*
 * Contract for revenue queries, all driven by FindReceitaParams. Most methods return lists of
 * ReceitaDTO at different breakdowns. The Covid and FUNDEB queries are paged. There is one
 * Optional single lookup, one ledger-realization list and one list of filter options.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RealizacaoReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ReceitaFiltroDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindReceitaParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ReceitaService {

    List<ReceitaDTO> findReceitas(FindReceitaParams findDespesaParams);

    List<ReceitaDTO> findReceitasDetalhada(FindReceitaParams findReceitaParams);

    List<ReceitaDTO> findReceitasPorFonteRecurso(FindReceitaParams findReceitaParams);

    List<ReceitaDTO> findReceitaValoresDia(FindReceitaParams findReceitaParams);

    List<RealizacaoReceitaDTO> findReceitaValoresRazao(FindReceitaParams findReceitaParams);

    /**
     * Optional lets a caller handle the no-match case without checking for null.
     */
    Optional<ReceitaDTO> findReceita(FindReceitaParams findReceitaParams);

    List<ReceitaDTO> findReceitaValorMes(FindReceitaParams findReceitaParams);

    List<ReceitaDTO> findDetalheReceitasPorFonteRecurso(FindReceitaParams findReceitaParams);

    /**
     * Only this method and findReceitasFundeb take a Pageable. The other queries return whole
     * lists.
     */
    Page<ReceitaDTO> findReceitasCovid(FindReceitaParams findReceitaParams, Pageable pageable);

    Page<ReceitaDTO> findReceitasFundeb(FindReceitaParams findReceitaParams, Pageable pageable);

    /**
     * Returns ReceitaFiltroDTO rather than ReceitaDTO, for building filter choices.
     */
    List<ReceitaFiltroDTO> findReceitaFiltro(FindReceitaParams findReceitaParams);

}
