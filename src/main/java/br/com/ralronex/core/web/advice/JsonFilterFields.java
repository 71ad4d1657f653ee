/*
 * Declares an annotation, kept at runtime and placed on types, that carries a list of strings.
 */
package br.com.ralronex.core.web.advice;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field de filtros (Entidades ou DTO's) 
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JsonFilterFields {
	
	// Has no default value, so every use must supply it.
	String[] of();
}
