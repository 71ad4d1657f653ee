/*
 * Exposes an ObjectMapper bean with the shared MappingConverters settings; defining it makes
 * Spring Boot's auto-configured ObjectMapper back off.
 */
package br.com.ralronex.core.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ObjectMapperConfiguration {

    @Bean
    public ObjectMapper objectMapper() {
        return MappingConverters.configureObjectMapper(new ObjectMapper());
    }
}
