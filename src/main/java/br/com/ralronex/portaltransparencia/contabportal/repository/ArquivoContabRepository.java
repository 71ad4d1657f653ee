/*
 * Stores ArquivoContab entities keyed by Long through the shared CrudRepository base, adding a
 * single-result lookup by the EloArquivoId property path.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;

import org.springframework.stereotype.Repository;

@Repository
public interface ArquivoContabRepository extends CrudRepository<ArquivoContab, Long> {

	public ArquivoContab findByEloArquivoId(Long id);
}
