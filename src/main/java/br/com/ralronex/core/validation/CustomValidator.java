package br.com.ralronex.core.validation;

import org.springframework.core.GenericTypeResolver;
import org.springframework.validation.Validator;

/**
 * A Spring validator of the objects of type T that a REST resource of T adds to its data binder
 * (BaseResourceDTO), so request bodies of T pass through it. By default it supports T and its
 * subclasses.
 *
 * @param <T> type validated
 */
public interface CustomValidator<T> extends Validator {

	@Override
	default boolean supports(Class<?> clazz) {
		Class<?> type = GenericTypeResolver.resolveTypeArgument(getClass(), CustomValidator.class);
		return type == null || type.isAssignableFrom(clazz);
	}
}
