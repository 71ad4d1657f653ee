package br.com.ralronex.core.json.update;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On an enum: the property that identifies its constants in a partial update
 * ({@link JsonUpdatePartialApplier}); the value of an update is that property's value, alone or
 * inside an object (as the enum is written to JSON, e.g. {"codigo": 1, "descricao": "..."}).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonUpdateEnumKey {

	/**
	 * Name of the property of the enum that is its key.
	 */
	String value();
}
