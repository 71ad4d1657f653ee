/*
 * Declares the award reads. AdjudicacaoServiceImpl implements them and adds the file-store schema
 * name that AdjudicacaoRepository needs, so callers pass only params.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.AdjudicacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AdjudicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAdjudicacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;

public interface AdjudicacaoService {

    /**
     * The listing is keyed by bidding params, while the single award and its files are keyed by
     * FindAdjudicacaoParams.
     */
    List<AdjudicacaoLicitacaoDTO> findAdjudicacoes(FindLicitacaoParams params);

    AdjudicacaoLicitacaoDTO findAdjudicacao(FindAdjudicacaoParams params);

    List<AdjudicacaoArquivo> findArquivos(FindAdjudicacaoParams params);
}
