package br.com.ralronex.core.validation;

import java.util.List;

/**
 * Um validador interface para validadores customizados, 
 * no qual efetuam validações que geram Violations bem específicas
 * que não são possíveis no DTO da entidade.
 *
 */
public interface EloValidator<T> {

	/**
	 * Returns the violations found for the entity; callers add every element to their own list, so
	 * an empty list means no violation.
	 */
	List<EloViolation> valid(T entity);
}
