/*
 * Contract for supplier lookups: a filtered page, a single supplier by id through two separate
 * methods, and a batch fetch for a set of ids.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FornecedorParams;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface FornecedorService {

    Page<Fornecedor> getFornecedores(Pageable pageable, FornecedorParams fornecedorParams);

    Fornecedor getFornecedor(Long id);

    Fornecedor findById(Long id);

    List<Fornecedor> findAllById(Set<Long> id);

}
