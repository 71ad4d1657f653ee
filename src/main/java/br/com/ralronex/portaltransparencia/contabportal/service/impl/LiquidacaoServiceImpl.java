/*
 * Serves the accounts-payable queries for liquidations: those still to be paid, those already
 * paid, the payment forecast agenda, the chronological payment order and the payment account. Each
 * method forwards one call to the injected repository and returns its result unchanged. The
 * service holds no state beyond that repository, so its methods can be called in any order.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ContaPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.LiquidacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.LiquidacaoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Pure delegation to LiquidacaoRepository. Filtering, paging and totals all come from the
 * repository, and params and pageable pass through unchanged.
 */
@Service
public class LiquidacaoServiceImpl implements LiquidacaoService {

    /**
     * This is the only collaborator. It is final and set once in the constructor, so calls share
     * nothing but this reference.
     */
    private final LiquidacaoRepository liquidacaoRepository;

    @Autowired
    public LiquidacaoServiceImpl(LiquidacaoRepository liquidacaoRepository) {
        this.liquidacaoRepository = liquidacaoRepository;
    }

    @Override
    public Page<LiquidacaoDTO> findLiquidacoesAPagar(LiquidacaoParams params, Pageable pageable) {
        return liquidacaoRepository.findLiquidacoesAPagar(params, pageable);
    }

    /**
     * This total and the other Total methods take no Pageable, so the figure they return cannot
     * depend on which page the matching list method is showing.
     */
    @Override
    public LiquidacaoDTO findLiquidacoesAPagarTotal(LiquidacaoParams params) {
        return liquidacaoRepository.findLiquidacoesAPagarTotal(params);
    }

    @Override
    public Page<LiquidacaoDTO> findLiquidacoesPagas(LiquidacaoParams params, Pageable pageable) {
        return liquidacaoRepository.findLiquidacoesPagas(params, pageable);
    }

    @Override
    public LiquidacaoDTO findLiquidacoesPagasTotal(LiquidacaoParams params) {
        return liquidacaoRepository.findLiquidacoesPagasTotal(params);
    }

    /**
     * This is the one lookup here that returns neither a page nor a total, but a single payment
     * account built from the same params.
     */
    @Override
    public ContaPagamentoDTO findContaPagamento(LiquidacaoParams params) {
        return liquidacaoRepository.findContaPagamento(params);
    }

    @Override
    public Page<LiquidacaoDTO> findAgendaPrevisaoPagamento(LiquidacaoParams params, Pageable pageable) {
        return liquidacaoRepository.findAgendaPrevisaoPagamento(params, pageable);
    }

    @Override
    public Page<LiquidacaoDTO> findOrdemCronologicaPagamentos(LiquidacaoParams params, Pageable pageable) {
        return liquidacaoRepository.findOrdemCronologicaPagamentos(params, pageable);
    }

    @Override
    public LiquidacaoDTO findOrdemCronologicaPagamentosTotal(LiquidacaoParams params) {
        return liquidacaoRepository.findOrdemCronologicaPagamentosTotal(params);
    }
}
