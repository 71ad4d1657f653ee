/*
 * Declares one read with no filter or page, so callers receive the whole list of
 * NaturezaProcedimentoTipoLicitacaoDTO the implementation yields.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service;

import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.NaturezaProcedimentoTipoLicitacaoDTO;

import java.util.List;

public interface NaturezaProcedimentoTipoLicitacaoService {

    List<NaturezaProcedimentoTipoLicitacaoDTO> findAll();
}
