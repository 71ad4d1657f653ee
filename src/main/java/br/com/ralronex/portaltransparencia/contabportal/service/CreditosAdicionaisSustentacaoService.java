/*
 * Implements the additional-credit lookup by passing the params and pageable unchanged to
 * CreditosAdicionaisRepository. Filtering, sorting and paging are therefore left to the
 * repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CreditosAdicionaisDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.CreditosAdicionaisRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.CreditosAdicionaisParams;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class CreditosAdicionaisSustentacaoService implements CreditosAdicionaisService {

    private final CreditosAdicionaisRepository repository;

    @Override
    public Page<CreditosAdicionaisDTO> findCreditosAdicionais(CreditosAdicionaisParams params, Pageable pageable) {
        // Unlike CreditosAdicionaisOxyService, no sort name is remapped here, so the repository
        // sees the raw request properties.
        return repository.findCreditosAdicionais(params, pageable);
    }
}
