/*
 * Declares the read operations for liquidations, mostly as pairs: a paged listing (to pay, paid,
 * chronological payment order) and a matching Total method that returns one LiquidacaoDTO for the
 * same LiquidacaoParams.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContaPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface LiquidacaoRepository {

  Page<LiquidacaoDTO> findLiquidacoesAPagar(LiquidacaoParams params, Pageable pageable);

  /**
   * Takes the same parameters as the to-pay listing but has no Total counterpart.
   */
  Page<LiquidacaoDTO> findAgendaPrevisaoPagamento(LiquidacaoParams params, Pageable pageable);

  LiquidacaoDTO findLiquidacoesAPagarTotal(LiquidacaoParams params);

  Page<LiquidacaoDTO> findLiquidacoesPagas(LiquidacaoParams params, Pageable pageable);

  LiquidacaoDTO findLiquidacoesPagasTotal(LiquidacaoParams params);

  /**
   * Returns a single payment-account record for the given parameters, not a page.
   */
  ContaPagamentoDTO findContaPagamento(LiquidacaoParams params);

  Page<LiquidacaoDTO> findOrdemCronologicaPagamentos(LiquidacaoParams params, Pageable pageable);

  LiquidacaoDTO findOrdemCronologicaPagamentosTotal(LiquidacaoParams params);

}
