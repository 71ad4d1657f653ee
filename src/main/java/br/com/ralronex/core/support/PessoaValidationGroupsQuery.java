package br.com.ralronex.core.support;

import java.util.List;

/**
 * A person (natural or legal) that tells which bean validation groups apply to it, so its CPF or
 * CNPJ is validated by the rules of its real type (see EloValidatorCnpjCpf).
 */
public interface PessoaValidationGroupsQuery {

	/**
	 * The validation groups to validate this object with.
	 */
	List<Class<?>> queryValidationsGroup();
}
