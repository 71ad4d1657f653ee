/*
 * Runtime annotation for configuration classes that imports both the info contributor and the
 * metric tag configuration, so each registers its beans together.
 */
package br.com.ralronex.monitoring;

import br.com.ralronex.monitoring.endpoint.RalronexInfoContributor;
import br.com.ralronex.monitoring.metrics.MetricConfiguration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Runtime retention lets Spring read the annotation while processing imports.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Import({RalronexInfoContributor.class, MetricConfiguration.class})
public @interface EnableMonitoring {
}
