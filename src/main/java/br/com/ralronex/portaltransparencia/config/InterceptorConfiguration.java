/*
 * Extends the shared Hibernate configuration so the JPA properties also name
 * DirtyCustomInterceptor. The class name is passed rather than an instance, so Hibernate
 * instantiates the interceptor itself.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.HibernateConfiguration;
import br.com.ralronex.core.jpa.hibernate.interceptor.DirtyCustomInterceptor;
import br.com.ralronex.core.jpa.hibernate.naming.RalronexNamingStrategy;

import java.util.Map;

import javax.validation.ValidatorFactory;

import org.springframework.context.annotation.Configuration;

@Configuration
public class InterceptorConfiguration extends HibernateConfiguration {


    public InterceptorConfiguration(ValidatorFactory validatorFactory, RalronexNamingStrategy namingStrategy) {
        super(validatorFactory, namingStrategy);
    }

    @Override
    public void customize(Map<String, Object> props) {
        // The entry is added before delegating, so the inherited customization receives the map
        // with it already present.
        props.put("hibernate.ejb.interceptor", DirtyCustomInterceptor.class.getName());
        super.customize(props);
    }
}
