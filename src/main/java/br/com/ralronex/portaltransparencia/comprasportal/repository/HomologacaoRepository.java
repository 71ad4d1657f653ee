/*
 * Declares the two homologation reads. One homologation is selected by FindHomologacaoParams, and
 * the homologations of the biddings matched by FindLicitacaoParams come back as a list.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.HomologacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindHomologacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HomologacaoRepository {

    /**
     * The single lookup takes no nomeSchemaEloArquivo, unlike the listing below.
     */
    HomologacaoLicitacaoDTO findHomologacao(FindHomologacaoParams params);

    /**
     * The caller supplies the file-store schema name, as AdjudicacaoServiceImpl does for its
     * repository through ArquivoService.getNomeSchemaEloArquivo.
     */
    List<HomologacaoLicitacaoDTO> findHomologacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo);

}
