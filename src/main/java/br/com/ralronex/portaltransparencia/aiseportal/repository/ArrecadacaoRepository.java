/*
 * Declares queries for tax collection by revenue and by neighbourhood, plus a cancellation
 * summary.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.ResumoRenunciaArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoBairroDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ArrecadacaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.ArrecadacaoParams;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

public interface ArrecadacaoRepository {

    /**
     * Returns every match as a list, without paging.
     */
    List<ArrecadacaoDTO> findReceitasArrecadacao(ArrecadacaoParams params);

    /**
     * Takes the same filter as findReceitasArrecadacao, but the results are grouped by
     * neighbourhood.
     */
    List<ArrecadacaoBairroDTO> findReceitasArrecadacaoPorBairros(ArrecadacaoParams params);

    /**
     * Summarises cancellations for one entidade between inicio and fim, limited to the given
     * tiposMovimento and classificacaoTributos.
     */
    List<ResumoRenunciaArrecadacaoDTO> findResumoCancelamentos(Long entidade, LocalDate inicio, LocalDate fim, Collection<Long> tiposMovimento, Collection<Long> classificacaoTributos);
}
