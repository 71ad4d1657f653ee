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
     * Every query in this repository takes uf as a separate argument besides its params object.
     * The listing is filtered by FindLicitacaoParams.
     */
    AdjudicacaoLicitacaoDTO findAdjudicacao(FindAdjudicacaoParams params, String uf);

    List<AdjudicacaoLicitacaoDTO> findAdjudicacoes(FindLicitacaoParams params, String uf);

    List<AdjudicacaoArquivo> findArquivos(FindAdjudicacaoParams params, String uf);
}
