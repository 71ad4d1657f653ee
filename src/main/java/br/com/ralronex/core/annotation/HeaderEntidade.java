/*
 * Runtime-visible marker for method parameters carrying one flag, required, which is true unless
 * set to false.
 */
package br.com.ralronex.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HeaderEntidade {
	
	boolean required() default true;
	
}
