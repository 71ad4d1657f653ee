package br.com.ralronex.core.validation;

import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.loader.MetaModelLoader;
import br.com.ralronex.core.utils.ReflectionUtils;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Classe Abstrata usado para as regras de validação <br/>
 * para qualquer tipo de objeto que necessitar validar.
 */
public abstract class EloValidatorAbstract<T> implements EloValidator<T>, InitializingBean {

	/**
	 * Injected by the container; registration in afterPropertiesSet relies on it being set before
	 * that callback runs.
	 */
	@Autowired
	private EloValidatorExecutor executor;
	
	/**
	 * Tipo do objeto
	 */
	private final Class<T> typeOfEntity;
	
	@SuppressWarnings("unchecked")
	public EloValidatorAbstract() {
		// Resolves T from the generic superclass of the concrete subclass, so each validator must
		// be a subclass that fixes T.
		typeOfEntity = (Class<T>) ReflectionUtils.getClassParameterizedType(getClass());
	}

	/**
	 * Efetua a validação
	 * @param entity - entidade
	 * @return List<EloViolation>
	 */
	@Override
	public abstract List<EloViolation> valid(T entity);
	

	@Override
	public void afterPropertiesSet() {
		// Registers with a null field name, so by default the validator runs for every validation
		// of its entity class.
		registerValidator();
	}

	/**
	 * Registra o field monitorado para a validação. <br/>
	 * <b>Após disparado o evento {@link EloValidator} no {@link EloValidatorExecutor}</b>
	 * @param fieldName - Nome do campo monitorado para a validação
	 */
	public void registerValidator(String fieldName) {
		MetaModel metaModel = MetaModelLoader.newMetaModel(typeOfEntity);
		// Resolving the path makes a wrong field name fail here at registration rather than match
		// nothing later.
		metaModel.byPath(fieldName); // Force a validate field name
		executor.registerValidator(typeOfEntity, fieldName, this);
	}
	
	/**
	 * Registra o validador. <br/>
	 * <b>Após disparado o evento {@link EloValidator} no {@link EloValidatorExecutor}</b>
	 */
	protected void registerValidator() {
		executor.registerValidator(typeOfEntity, null, this);
	}
}
