/*
 * Registers the Spring-managed SchemaInterceptor instance as Hibernate's session-factory-wide
 * interceptor. Spring Boot applies every HibernatePropertiesCustomizer bean when building the
 * entity manager factory.
 */
package br.com.ralronex.portaltransparencia.config;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.stereotype.Component;

@Component
public class InterceptorRegistration implements HibernatePropertiesCustomizer {

    @Autowired
    private SchemaInterceptor schemaInterceptor;

    @Override
    public void customize(Map<String, Object> hibernateProperties) {
        hibernateProperties.put("hibernate.session_factory.interceptor", schemaInterceptor);
    }

}
