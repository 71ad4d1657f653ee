/*
 * Declares the contract for resolving the Pessoa attached to a request and for looking one up by
 * its cnpjCpf value.
 */
package br.com.ralronex.portaltransparencia.protocportal.service;

import br.com.ralronex.portaltransparencia.protocportal.domain.EnderecoPessoa;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;

import java.util.Optional;

public interface PessoaService {

	Pessoa fetchPessoa(Long entidade, Long exercicio, Pessoa pessoa, EnderecoPessoa endereco);
	
	Optional<Pessoa> findPessoaByCnpjCpf(String cnpjCpf);
	
}
