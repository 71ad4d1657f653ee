package br.com.ralronex.core.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe Abstrata usado para as regras de validação <br/>
 * para qualquer tipo de objeto que necessitar validar.
 */
public abstract class EloValidatorWithValidaton<T> extends EloValidatorAbstract<T> {

	@Override
	public List<EloViolation> valid(T entity) {
		List<EloViolation> violations = new ArrayList<>();
		// Subclasses add to the supplied list; a new list is created on every call, so results are
		// never shared between calls.
		valid(entity, violations);
		return violations;
	}
	
	/**
	 * Efetua a validação, utilizando <b>violations</b> como lista mestre de erros
	 * @param entity - entidade
	 * @param violations - Violações
	 */
	protected abstract void valid(T entity, List<EloViolation> violations);
}
