package br.com.ralronex.core.validation;

import br.com.ralronex.core.support.PessoaValidationGroupsQuery;

import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Verifica a validação da formatação CPF/CNPJ com base no Real Tipo do bean <br/>
 * Veja em {@link PessoaValidationGroupsQuery#queryValidationsGroup()}
 */
public class EloValidatorCnpjCpf<T extends PessoaValidationGroupsQuery> extends EloValidatorAbstract<T> {

	@Autowired
	private ValidatorFactory validatorFactory;
	
	@Override
	public List<EloViolation> valid(T entity) {
		Validator validator = validatorFactory.getValidator();
		// Validates only with the groups the entity itself reports, so the CPF or CNPJ rules
		// follow its real type.
		Set<ConstraintViolation<T>> violations =	validator.validate(entity, entity.queryValidationsGroup().toArray(new Class<?>[0]));
		return EloValidatorExecutor.getViolations(violations);
	}
}
