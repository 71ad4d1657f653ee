/*
 * Marker type: WebConfigurer adds every bean of this type to Spring MVC's argument resolvers.
 */
package br.com.ralronex.core.config;

import org.springframework.web.method.support.HandlerMethodArgumentResolver;

public interface RalronexHandlerMethodArgumentResolver extends HandlerMethodArgumentResolver {
}
