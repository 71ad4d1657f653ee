/*
 * Hands Spring Boot's Hibernate setup the project's naming strategy and the Spring-managed
 * validator factory. It also offers a static helper that finds JPA converter classes on the
 * classpath. Boot calls customize with the Hibernate property map before the entity manager
 * factory is built. The component scan over core.jpa brings in beans from that package.
 */
package br.com.ralronex.core.config;

import br.com.ralronex.core.jpa.hibernate.naming.RalronexNamingStrategy;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Converter;
import javax.validation.ValidatorFactory;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ClassUtils;
import org.hibernate.cfg.AvailableSettings;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.type.filter.AnnotationTypeFilter;

@Configuration
@ComponentScan(basePackages = {"br.com.ralronex.core.jpa"})
public class HibernateConfiguration implements HibernatePropertiesCustomizer {

    private final ValidatorFactory validatorFactory;

    private final RalronexNamingStrategy namingStrategy;

    public HibernateConfiguration(ValidatorFactory validatorFactory,
                                  RalronexNamingStrategy namingStrategy) {
        this.validatorFactory = validatorFactory;
        this.namingStrategy = namingStrategy;
    }

    @Override
    public void customize(Map<String, Object> hibernateProperties) {
        // The same RalronexNamingStrategy instance is registered both as the physical and as the
        // implicit naming strategy.
        hibernateProperties.put(AvailableSettings.PHYSICAL_NAMING_STRATEGY, namingStrategy);
        hibernateProperties.put(AvailableSettings.IMPLICIT_NAMING_STRATEGY, namingStrategy);
        // Hibernate's bean validation uses this injected factory instead of building its own.
        hibernateProperties.put(AvailableSettings.JPA_VALIDATION_FACTORY, validatorFactory);
    }

    // Scans only br.com.ralronex.core.converter for classes annotated with JPA @Converter and loads
    // them by name. The scanner is built without default filters, so it picks up only classes
    // carrying that annotation.
    public static List<Class<?>> getConverterClasses() {
        ClassPathScanningCandidateComponentProvider scanner =
                new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Converter.class));
        // Returns the classes in the order the scanner yields them, or an empty list when none
        // match. Nothing is cached, so each call rescans the package.
        return scanner.findCandidateComponents("br.com.ralronex.core.converter").stream()
                .map(BeanDefinition::getBeanClassName)
                .map(HibernateConfiguration::getClass)
                .collect(Collectors.toList());
    }

    // A class name that cannot be loaded rethrows ClassNotFoundException unchecked. Being static
    // with a String parameter, this overload is the one the method reference in
    // getConverterClasses binds to.
    @SneakyThrows
    private static Class<?> getClass(String className) {
        return ClassUtils.getClass(className);
    }

}
