/*
 * Publishes the application name and the active profiles as a fixed map on the actuator info
 * endpoint, read once from the Spring environment when the bean is created.
 */
package br.com.ralronex.monitoring.endpoint;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.boot.actuate.info.MapInfoContributor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class RalronexInfoContributor {

    public static final String PROFILES = "profiles";
    public static final String APPLICATION = "application";

    @Bean
    public MapInfoContributor ralronexMapInfoContributor(Environment environment) {
        // TreeMap keeps the keys sorted, so application comes before profiles.
        Map<String, Object> info = new TreeMap<>();
        info.put(APPLICATION, environment.getProperty("spring.application.name", ""));
        // With no active profiles this is an empty string; profiles dev and db give dev,db.
        info.put(PROFILES, Stream.of(environment.getActiveProfiles()).collect(Collectors.joining(",")));
        return new MapInfoContributor(info);
    }
}
