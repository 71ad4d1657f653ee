/*
 * Declares nextId, which PessoaRepository inherits and exposes to its callers.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import org.springframework.stereotype.Repository;

@Repository
public interface PessoaRepositoryCustom {
	public Long nextId();

}
