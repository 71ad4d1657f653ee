/*
 * When this bean is created, it registers SortJsonSerializer on the injected ObjectMapper, so
 * every Sort that mapper writes becomes a JSON array of orders.
 */
package br.com.ralronex.portaltransparencia.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.domain.Sort;

@Configuration
public class SortConfiguration {

    @Bean
    public SortJsonSerializer sortJsonSerializer(ObjectMapper objectMapper) {
        SortJsonSerializer serializer = new SortJsonSerializer();
        SimpleModule module = new SimpleModule();
        module.addSerializer(Sort.class, serializer);
        // This changes the shared mapper in place; the bean returned is the same serializer
        // instance the module uses.
        objectMapper.registerModule(module);
        return serializer;
    }
}
