/*
 * Declares the authorisation reads of a bidding. The listing is selected by FindLicitacaoParams,
 * and the single authorisation and its files both use FindAutorizacaoParams.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.AutorizacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AutorizacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAutorizacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;

public interface AutorizacaoService {

    List<AutorizacaoLicitacaoDTO> findAutorizacoes(FindLicitacaoParams params);

    AutorizacaoLicitacaoDTO findAutorizacao(FindAutorizacaoParams params);

    /**
     * Takes the same params type as findAutorizacao, so the files are chosen by the same keys.
     */
    List<AutorizacaoArquivo> findArquivos(FindAutorizacaoParams params);
}
