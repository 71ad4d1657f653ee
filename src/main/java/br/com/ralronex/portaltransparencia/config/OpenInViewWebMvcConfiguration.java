/*
 * Registers an open-entity-manager-in-view interceptor for Spring MVC requests. It keeps one
 * EntityManager bound to the request thread until the request completes, so lazy associations can
 * still load after the service call. Spring's standard interceptor is built by hand here and
 * handed to a wrapper together with two cache-admin path patterns.
 */
package br.com.ralronex.portaltransparencia.config;

import javax.persistence.EntityManagerFactory;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.jpa.support.OpenEntityManagerInViewInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Slf4j
@Configuration
public class OpenInViewWebMvcConfiguration implements WebMvcConfigurer {

    @Autowired
    private EntityManagerFactory entityManagerFactory;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        log.info("Registering ConditionalOpenEntityManagerInViewInterceptor");
        
        // Cria o interceptor padrão do Spring
        OpenEntityManagerInViewInterceptor defaultInterceptor = 
            new OpenEntityManagerInViewInterceptor();
        // The interceptor is created with new rather than as a bean, so the container never
        // supplies it a factory. Without this call it has no EntityManagerFactory to open managers
        // from.
        defaultInterceptor.setEntityManagerFactory(entityManagerFactory);
        
        // Cria interceptor condicional que exclui endpoints específicos
        ConditionalOpenEntityManagerInViewInterceptor conditionalInterceptor = 
            new ConditionalOpenEntityManagerInViewInterceptor(
                defaultInterceptor, 
                "/admin/cache", 
                "/admin/cache/*"
            );
        
        // Registra o interceptor condicional
        registry.addWebRequestInterceptor(conditionalInterceptor)
                .order(0);
        
        log.info("ConditionalOpenEntityManagerInViewInterceptor registered with excluded patterns: /admin/cache, /admin/cache/*");
    }

}
