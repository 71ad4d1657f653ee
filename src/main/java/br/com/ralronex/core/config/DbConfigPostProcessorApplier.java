package br.com.ralronex.core.config;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * Applies every DbConfigPostProcessor bean, in their order, to DBConfigProperties. Not ordered
 * itself, it runs after the binding post-processor (priority ordered) and before the bean's
 * afterPropertiesSet, so the validation sees the adjusted settings.
 */
public class DbConfigPostProcessorApplier implements BeanPostProcessor {

    private final ObjectProvider<DbConfigPostProcessor> postProcessors;

    public DbConfigPostProcessorApplier(final ObjectProvider<DbConfigPostProcessor> postProcessors) {
        this.postProcessors = postProcessors;
    }

    @Override
    public Object postProcessBeforeInitialization(final Object bean, final String beanName) throws BeansException {
        if (bean instanceof DBConfigProperties) {
            postProcessors.orderedStream().forEach(p -> p.postProcess((DBConfigProperties) bean));
        }
        return bean;
    }
}
