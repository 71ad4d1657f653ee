package br.com.ralronex.core.annotation;

import br.com.ralronex.core.config.AllProfilesCondition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

/**
 * This annotation is used to indicate that multiple profiles has to be enabled for a Component to be load by Spring
 * A basic custom implementation of Spring profile handling...
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
@Documented
@Conditional(AllProfilesCondition.class)
public @interface AllProfiles {
	// Profile names that must all be active; the check itself lives in AllProfilesCondition,
	// applied through @Conditional.
	String[] value();
}
