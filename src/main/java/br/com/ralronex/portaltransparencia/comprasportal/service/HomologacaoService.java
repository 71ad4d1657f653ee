/*
 * Declares the homologation reads of a bidding. Unlike HomologacaoRepository, none of these
 * methods takes a file-store schema name, and findArquivos returns HomologacaoArquivo entries.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.HomologacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.HomologacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindHomologacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;

public interface HomologacaoService {

    List<HomologacaoLicitacaoDTO> findHomologacoes(FindLicitacaoParams params);

    HomologacaoLicitacaoDTO findHomologacao(FindHomologacaoParams params);

    /**
     * Selected by the same params type as findHomologacao, so the files follow that homologation's
     * keys.
     */
    List<HomologacaoArquivo> findArquivos(FindHomologacaoParams params);
}
