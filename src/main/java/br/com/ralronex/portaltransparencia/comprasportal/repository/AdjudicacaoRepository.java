package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.AdjudicacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AdjudicacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAdjudicacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AdjudicacaoRepository {

    /**
     * Every query in this repository takes nomeSchemaEloArquivo as a separate argument besides its params object.
     * The listing is filtered by FindLicitacaoParams.
     */
    AdjudicacaoLicitacaoDTO findAdjudicacao(FindAdjudicacaoParams params, String nomeSchemaEloArquivo);

    List<AdjudicacaoLicitacaoDTO> findAdjudicacoes(FindLicitacaoParams params, String nomeSchemaEloArquivo);

    List<AdjudicacaoArquivo> findArquivos(FindAdjudicacaoParams params, String nomeSchemaEloArquivo);
}
