/*
 * Contract for the paged additional-credit lookup; one implementation calls a remote client and
 * another delegates to a repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CreditosAdicionaisDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.CreditosAdicionaisParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CreditosAdicionaisService {
    Page<CreditosAdicionaisDTO> findCreditosAdicionais(CreditosAdicionaisParams params, Pageable pageable);
}
