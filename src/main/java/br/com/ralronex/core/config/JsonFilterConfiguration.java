/*
 * Publishes FilterJsonResponseAdvice as a bean through a nested subclass carrying
 * @ControllerAdvice, so Spring MVC applies the advice to controller responses.
 */
package br.com.ralronex.core.config;

import br.com.ralronex.core.web.advice.FilterJsonResponseAdvice;

import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.ControllerAdvice;

public class JsonFilterConfiguration {

    @Bean
    public FilterJsonResponseAdvice filterJsonResponseAdvice() {
        return new ControllerFilterJsonResponseAdvice();
    }

    @ControllerAdvice
    public static class ControllerFilterJsonResponseAdvice extends FilterJsonResponseAdvice {
    }
}
