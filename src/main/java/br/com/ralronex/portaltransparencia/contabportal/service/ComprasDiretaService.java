/*
 * Declares the compras diretas supplier queries: a paged supplier list and a single DTO carrying
 * totals. Both are filtered by ComprasDiretaParams and are implemented over either a remote client
 * or a repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaFornecedorDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.ComprasDiretaParams;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ComprasDiretaService {

    Page<ComprasDiretaFornecedorDTO> getFornecedores(Pageable pageable, ComprasDiretaParams params);

    ComprasDiretaFornecedorDTO getFornecedoresTotais(ComprasDiretaParams params);

}
