package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;

import org.springframework.stereotype.Repository;

/**
 * Files attached by the accounting portal.
 */
@Repository
public interface ArquivoRepository extends CrudRepository<ArquivoContab, Long> {

}
