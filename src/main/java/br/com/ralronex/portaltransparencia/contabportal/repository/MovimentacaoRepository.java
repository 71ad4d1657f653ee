/*
 * Declares one search that maps PesquisaMovimentacaoParams to an unpaged list of MovimentacaoDTO
 * results, with no entity or id type bound.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MovimentacaoDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.PesquisaMovimentacaoParams;

import java.util.List;

public interface MovimentacaoRepository {

    List<MovimentacaoDTO> findMovimentacoes(PesquisaMovimentacaoParams params);

}
