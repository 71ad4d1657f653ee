/*
 * Contract for listing suppliers with amounts to pay as a page filtered by FornecedorAPagarParams,
 * and for reading the aggregated totals under the same filters as a single FornecedorAPagarDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.FornecedorAPagarDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.FornecedorAPagarParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface FornecedorAPagarService {

    Page<FornecedorAPagarDTO> getFornecedoresAPagar(Pageable pageable, FornecedorAPagarParams params);

    FornecedorAPagarDTO getFornecedoresAPagarTotais(FornecedorAPagarParams params);
}
