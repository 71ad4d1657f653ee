/*
 * Declares two queries for authorization data shaped as AutorizacaoLicitacaoDTO. It has no base
 * interface or annotation, so an implementation must supply both methods.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AutorizacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAutorizacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;

public interface AutorizacaoRepository {
    /**
     * Takes the licitacao search parameters and returns a list of results.
     */
    List<AutorizacaoLicitacaoDTO> findAutorizacoes(final FindLicitacaoParams params);

    /**
     * Takes its own parameter type and returns at most one DTO.
     */
    AutorizacaoLicitacaoDTO findAutorizacao(final FindAutorizacaoParams params);
}
