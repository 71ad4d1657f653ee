package br.com.ralronex.core.validation;

import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.loader.MetaModelLoader;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.MessageInterpolator;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.hibernate.validator.internal.engine.MessageInterpolatorContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Executor que efetua as validações padrões da JPA e demais validações <br/>
 * definidas por cada entidade que implementa um {@link EloValidator}
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
@Component
public class EloValidatorExecutor {

	private static final Locale LOCALE = new Locale("pt", "BR");
	
	/**
	 * Mapper dos registros de validadores
	 */
	private final Map<EloValidatorRegister<?>, EloValidator<?>> map = new HashMap<>();
	
	/**
	 * Logger
	 */
	private final transient Logger log = LoggerFactory.getLogger(getClass());
	
	/**
	 * Fábrica de validações
	 */
	private final ValidatorFactory validatorFactory;
	
	/**
	 * Construtor da classe
	 * @param validatorFactory - Fábrica de validações
	 */
	@Autowired
	public EloValidatorExecutor( ValidatorFactory validatorFactory ) {
		this.validatorFactory = validatorFactory;
	}
	
	/**
	 * Executa a validação para a classe conforme parâmetro
	 * @param entity - Entidade
	 * @return List<EloViolation>
	 */
	public <T> List<EloViolation> validate( T entity ) {
		Validator validator = getValidator(entity);
		Set<ConstraintViolation<T>> constraintViolations = validator.validate(entity);
		
		List<EloViolation> listViolations = new ArrayList<>();

		// JPA Validator(s)
		if ( !constraintViolations.isEmpty() ) {
			listViolations.addAll( getViolations( constraintViolations ) );
		}
		
		List<EloValidator<T>> listValidators = new ArrayList<>();

		// Only the entity's exact class matches, since a null field name compares classes with
		// equals; validators registered for a superclass or for a field are skipped here.
		this.map.forEach( (k,v) -> listValidators.addAll( getAllAcceptValidators(entity.getClass(), null, k, v)) );
		// Custom validator violations are appended after the constraint violations, in map
		// iteration order, which HashMap does not fix.
		listValidators.forEach( i -> listViolations.addAll( i.valid(entity) ) );
		
		return listViolations;
	}

	/**
	 * Cria o validador com um interpolador de mensagens que disponibiliza <br/>
	 * a entidade validada como a variável de expressão 'entity'.
	 * @param entity - Entidade a ser validada (interceptador)
	 * @return Validador especial
	 */
	private <T> Validator getValidator(T entity) {
		// A per-call validator is built so the message interpolator can capture this entity.
		return validatorFactory.usingContext().messageInterpolator(
				new MessageInterpolator() {
					
					@Override
					public String interpolate(	String messageTemplate,
												javax.validation.MessageInterpolator.Context context,
												Locale locale) {
						
						// The cast assumes the Hibernate Validator context class; another
						// provider's context would throw ClassCastException here.
						MessageInterpolatorContext messageInterpolatorContext = (MessageInterpolatorContext)context;
						 Map<String, Object> expressionVariables = new HashMap<>();
						 
						 // Message templates can then refer to the validated entity as the
						 // expression variable 'entity'.
						 expressionVariables.put("entity", entity);
						 
						 MessageInterpolatorContext messageNew = new MessageInterpolatorContext(	messageInterpolatorContext.getConstraintDescriptor(),
								 																messageInterpolatorContext.getValidatedValue(),
								 																messageInterpolatorContext.getRootBeanType(), 
								 																messageInterpolatorContext.getPropertyPath(), 
								 																messageInterpolatorContext.getMessageParameters(), 
								 																expressionVariables,
								 																messageInterpolatorContext.getExpressionLanguageFeatureLevel(),
								 																messageInterpolatorContext.isCustomViolation()); 
						
						return validatorFactory.getMessageInterpolator().interpolate(messageTemplate, messageNew, locale);
					}
					
					
					@Override
					public String interpolate(String messageTemplate, javax.validation.MessageInterpolator.Context context) {
						// Without an explicit locale, messages are interpolated in pt-BR rather
						// than the JVM default.
						return interpolate(messageTemplate, context, LOCALE);
					}
				}
		).getValidator();
	}
	/**
	 * Converte um conjunto de ConstraintViolations (JPA) para uma lista de violações da Elo
	 * @param violations Conjunto de violações da JPA.
	 * @return  Lista de EloViolations
	 */
	public static <T> List<EloViolation> getViolations(Set<ConstraintViolation<T>> violations) {
		ImmutableList.Builder<EloViolation> builder = ImmutableList.builder();

		for ( ConstraintViolation<T> violation : violations ) {
			MetaModel metaModel = MetaModelLoader.newMetaModel( violation.getRootBeanClass() );
			// The caption is looked up by the full property path relative to the root bean class.
			String fieldCaption = metaModel.getCaption( violation.getPropertyPath().toString() );
	
			builder.add(
					new EloViolation(
								violation.getMessage(),
								fieldCaption,
								violation.getPropertyPath().toString(),
								violation.getRootBeanClass()
					)
			);
		}

		return builder.build();
	}
	
	/**
	 * Executa a validação do filho e os validadores registrados para o <i>parâmetro root</i>
	 * <i>parâmetro fieldName</i> é campo alvo que deseja recuperar a validação
	 * @param root - Melhor está a entidade mais elevada conforme definição da JPA (melhor seria a 'root' obtido do bean definition)
	 * @param child - Filho acessado através do 'root'
	 * @param fieldName - nome do campo para uso do validador específico
	 * @return List<EloViolation>
	 */
	public <T, C> List<EloViolation> validateChild(T root, C child, String fieldName) {
		// The child gets its full validation, constraints plus validators registered for its own
		// class.
		List<EloViolation> listJPAviolations = validate(child);
		List<EloViolation> listOthersViolations = new ArrayList<>();
		listOthersViolations.addAll(listJPAviolations);
		
		List<EloValidator<T>> listValidators = new ArrayList<>();
	
		// With a non-null fieldName only validators registered for that exact root class and field
		// match; class-wide validators of the root do not run, and these validators receive the
		// root, not the child.
		this.map.forEach( (k,v) -> listValidators.addAll( getAllAcceptValidators(root.getClass(), fieldName, k, v)) );					
		listValidators.forEach( i -> listOthersViolations.addAll( i.valid(root) ) );
		
		return listOthersViolations;
	}

	/**
	 * Aceita o validador customizado
	 * @param clazz - Classe alvo
	 * @param fieldName - Nome do campo alvo
	 * @param register - Registro
	 * @param validator - Validador
	 * @return Lista de validadores {@link EloValidator}
	 */
	private <T> List<EloValidator<T>> getAllAcceptValidators( Class<?> clazz, String fieldName, EloValidatorRegister<?> register, EloValidator<?> validator) {
		List<EloValidator<T>> list = new ArrayList<>();

		if ( register.accept(clazz, fieldName) ) {
			list.add( (EloValidator<T>) validator );
		}
		
		if ( !list.isEmpty() ) {
			log.debug( String.format("Found %d validator for class '%s' and fieldName '%s'", list.size(), clazz.getSimpleName(), fieldName) );
		}
		
		return list;
	}

	/**
	 * Registra o validador
	 * @param clazzEntity - Classe alvo
	 * @param fieldName - Field monitorado por este validador
	 * @param eloValidator - Validador
	 */
	public <T> void registerValidator(Class<T> clazzEntity, String fieldName, EloValidator<T> eloValidator) {
		// Called from validator initialisation; the map is a plain HashMap, so registration must
		// finish before concurrent validation starts.
		this.map.put( new EloValidatorRegister<>(clazzEntity, fieldName), eloValidator);
	}
}
