/*
 * Puts the converter classes from HibernateConfiguration.getConverterClasses under the
 * hibernate.ejb.loaded.classes property; DataSourceConfig's entityManagerFactory runs each
 * HibernatePropertiesCustomizer bean over its property map, which picks this up.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.HibernateConfiguration;

import java.util.Map;

import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ConverterConfiguration implements HibernatePropertiesCustomizer {

    @Override
    public void customize(final Map<String, Object> hibernateProperties) {
        hibernateProperties.put(
            "hibernate.ejb.loaded.classes",
            HibernateConfiguration.getConverterClasses()
        );
    }
}
