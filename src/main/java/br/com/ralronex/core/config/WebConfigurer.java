/*
 * Adds the application's own argument resolvers to Spring MVC and turns off suffix pattern
 * matching.
 */
package br.com.ralronex.core.config;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebConfigurer implements WebMvcConfigurer {

    /**
     * Optional, so startup succeeds when no RalronexHandlerMethodArgumentResolver beans exist.
     */
    @Autowired
    private Optional<List<RalronexHandlerMethodArgumentResolver>> handlerMethodArgumentResolvers;

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        if(handlerMethodArgumentResolvers.isPresent()) {
            argumentResolvers.addAll(handlerMethodArgumentResolvers.get());
        }
    }

    @Override
    public void configurePathMatch(PathMatchConfigurer configurer) {
        // With suffix matching off, a mapping for /users no longer matches /users.json.
        configurer.setUseSuffixPatternMatch(false);
    }
}
