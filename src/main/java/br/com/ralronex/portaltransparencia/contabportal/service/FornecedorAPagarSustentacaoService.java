/*
 * Answers the supplier-to-pay queries straight from FornecedorAPagarRepository, passing the
 * pageable and filter params through unchanged. Paging, filtering and totals are all left to the
 * repository, and the totals call receives the same params as the page query but no pageable.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.FornecedorAPagarDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.FornecedorAPagarRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.FornecedorAPagarParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class FornecedorAPagarSustentacaoService implements FornecedorAPagarService {

    private final FornecedorAPagarRepository fornecedorAPagarRepository;

    public FornecedorAPagarSustentacaoService(FornecedorAPagarRepository fornecedorAPagarRepository) {
        this.fornecedorAPagarRepository = fornecedorAPagarRepository;
    }

    @Override
    public Page<FornecedorAPagarDTO> getFornecedoresAPagar(Pageable pageable, FornecedorAPagarParams params) {
        return fornecedorAPagarRepository.findFornecedores(pageable, params);
    }

    @Override
    public FornecedorAPagarDTO getFornecedoresAPagarTotais(FornecedorAPagarParams params) {
        return fornecedorAPagarRepository.findFornecedoresTotais(params);
    }
}
