/*
 * Adds the profiles and application name as common tags on each meter registry the customizer is
 * applied to, using the same keys and values as the info contributor.
 */
package br.com.ralronex.monitoring.metrics;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.boot.actuate.autoconfigure.metrics.MeterRegistryCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class MetricConfiguration {

    public static final String PROFILES = "profiles";
    public static final String APPLICATION = "application";

    @Bean
    public MeterRegistryCustomizer<MeterRegistry> metricsCommonTags(Environment environment) {
        // The lambda runs when Spring Boot customizes a registry, so the environment is read at
        // that point rather than when the bean is created.
        return registry -> {
            String profiles = Stream.of(environment.getActiveProfiles()).collect(Collectors.joining(","));
            // Tag values must not be null, so fall back to an empty name
            String name = environment.getProperty("spring.application.name", "");
            // commonTags takes alternating key and value arguments.
            registry.config().commonTags(PROFILES, profiles, APPLICATION, name);
        };
    }
}
