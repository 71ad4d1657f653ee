/*
 * Declares a single unfiltered, unpaged query that returns every
 * NaturezaProcedimentoTipoLicitacaoDTO record.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.NaturezaProcedimentoTipoLicitacaoDTO;

import java.util.List;

public interface NaturezaProcedimentoTipoLicitacaoRepository {
    List<NaturezaProcedimentoTipoLicitacaoDTO> findAll();
}
