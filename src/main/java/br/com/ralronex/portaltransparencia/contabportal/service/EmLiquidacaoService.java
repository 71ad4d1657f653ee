/*
 * Spring service that pages through commitments in liquidation. It passes the filter and page
 * request straight to EmLiquidacaoRepository and adds no logic of its own.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmLiquidacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LiquidacaoParams;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class EmLiquidacaoService {
    private final EmLiquidacaoRepository repository;

    @Autowired
    public EmLiquidacaoService(EmLiquidacaoRepository repository) {
        this.repository = repository;
    }

    /**
     * Filtering, sorting and paging all happen in the repository query, and the returned Page
     * carries the total count for the UI.
     */
    public Page<EmpenhoEmLiquidacaoDTO> findEmLiquidacao(LiquidacaoParams params, Pageable pageable) {
        return this.repository.findEmLiquidacao(params, pageable);
    }
}
