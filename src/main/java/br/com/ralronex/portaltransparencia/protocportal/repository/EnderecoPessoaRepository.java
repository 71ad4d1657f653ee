/*
 * Gives Spring data access to EnderecoPessoa entities keyed by EnderecoPessoaPK, adding no queries
 * of its own beyond those inherited from CrudRepository.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoaPK;

import org.springframework.stereotype.Repository;

@Repository
public interface EnderecoPessoaRepository extends CrudRepository<EnderecoPessoa, EnderecoPessoaPK> {

}
