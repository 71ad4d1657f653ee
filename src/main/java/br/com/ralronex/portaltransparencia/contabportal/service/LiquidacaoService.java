/*
 * Declares the payment-liquidation queries, all driven by LiquidacaoParams. It covers paged lists
 * of liquidations to pay, paid liquidations, the payment forecast agenda and the chronological
 * payment order. Each of these except the agenda has a matching single-DTO total lookup, and there
 * is also a payment account lookup.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContaPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface LiquidacaoService {

	Page<LiquidacaoDTO> findLiquidacoesAPagar(LiquidacaoParams params, Pageable pageable);
	
	Page<LiquidacaoDTO> findAgendaPrevisaoPagamento(LiquidacaoParams params, Pageable pageable);
	
	LiquidacaoDTO findLiquidacoesAPagarTotal(LiquidacaoParams params);
	
	Page<LiquidacaoDTO> findLiquidacoesPagas(LiquidacaoParams params, Pageable pageable);
	
	LiquidacaoDTO findLiquidacoesPagasTotal(LiquidacaoParams params);
	
	ContaPagamentoDTO findContaPagamento(LiquidacaoParams params);
	
	Page<LiquidacaoDTO> findOrdemCronologicaPagamentos(LiquidacaoParams params, Pageable pageable);

	LiquidacaoDTO findOrdemCronologicaPagamentosTotal(LiquidacaoParams params);
	
}
