/*
 * Spring Data read-only repository for Fornecedor keyed by Long, whose derived query pages
 * suppliers whose nome contains the given text, ignoring case.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface FornecedorRepository extends ReadOnlyRepository<Fornecedor, Long> {

  Page<Fornecedor> findByNomeContainingIgnoreCase(String nome, Pageable pageable);

}
