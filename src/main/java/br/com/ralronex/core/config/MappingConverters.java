/*
 * Applies one shared set of Jackson settings to an ObjectMapper and wraps the mapper as a Spring
 * MVC JSON message converter. Both factory methods funnel into configureObjectMapper, which
 * changes the given mapper in place and returns that same instance.
 */
package br.com.ralronex.core.config;

import br.com.ralronex.core.formatter.EloDateFormat;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.fasterxml.jackson.datatype.hibernate5.Hibernate5Module;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public final class MappingConverters {

    private MappingConverters() {
    }

    /**
     * Starts from Spring's builder defaults, which also register well-known Jackson modules found
     * on the classpath, then layers the shared settings on top.
     */
    public static MappingJackson2HttpMessageConverter createJackson2HttpMessageConverter() {
        return createJackson2HttpMessageConverter(Jackson2ObjectMapperBuilder.json().build());
    }

    public static MappingJackson2HttpMessageConverter createJackson2HttpMessageConverter(ObjectMapper objectMapper) {
        return new MappingJackson2HttpMessageConverter(configureObjectMapper(objectMapper));
    }

    public static ObjectMapper configureObjectMapper(ObjectMapper objectMapper) {
        // Unknown JSON properties are ignored when reading, and null fields are left out when
        // writing.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        objectMapper.setFilterProvider(createFilterProvider());
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.registerModule(new Jdk8Module());
        objectMapper.registerModule(getJavaTimeModule());
        // The java.time module writes LocalDateTime as an ISO date-time string rather than as a
        // number array.
        objectMapper.registerModule(configureHibernateModule());
        objectMapper.setDateFormat(new EloDateFormat());
        return objectMapper;
    }

    private static Module configureHibernateModule() {
        Hibernate5Module module = new Hibernate5Module();
        module.enable(Hibernate5Module.Feature.FORCE_LAZY_LOADING);
        module.disable(Hibernate5Module.Feature.USE_TRANSIENT_ANNOTATION);
        return module;
    }

    private static Module getJavaTimeModule() {
        JavaTimeModule module = new JavaTimeModule();
        module.addSerializer(LocalDateTime.class, new LocalDateTimeSerializer(DateTimeFormatter.ISO_DATE_TIME));
        return module;
    }

    private static SimpleFilterProvider createFilterProvider() {
        SimpleFilterProvider simpleFilterProvider = new SimpleFilterProvider();
        // A @JsonFilter id with no registered filter serializes the bean unfiltered instead of
        // failing.
        simpleFilterProvider.setFailOnUnknownId(false);
        return simpleFilterProvider;
    }
}
