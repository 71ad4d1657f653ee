package br.com.ralronex.core.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.util.CollectionUtils;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;
import org.springframework.web.filter.CorsFilter;

/**
 * Servlet-level web setup: the CORS filter of the REST paths (/api/**, /admin/**) from the
 * ralronex.cors.* settings. Without allowed origins no CORS configuration is registered and
 * cross-origin requests get no CORS headers.
 */
@Configuration
public class WebConfiguration {

    private final Logger log = LoggerFactory.getLogger(WebConfiguration.class);

    private final RalronexProperties ralronexProperties;

    public WebConfiguration(final RalronexProperties ralronexProperties) {
        this.ralronexProperties = ralronexProperties;
    }

    @Bean
    public FilterRegistrationBean<CorsFilter> corsFilter() {
        final UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
        final CorsConfiguration config = ralronexProperties.getCors();
        if (!CollectionUtils.isEmpty(config.getAllowedOrigins())
                || !CollectionUtils.isEmpty(config.getAllowedOriginPatterns())) {
            log.debug("Registering CORS filter");
            source.registerCorsConfiguration("/api/**", config);
            source.registerCorsConfiguration("/admin/**", config);
        }
        final FilterRegistrationBean<CorsFilter> registration = new FilterRegistrationBean<>(new CorsFilter(source));
        // Before the security filter chain, so preflight requests are answered without a login.
        registration.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return registration;
    }
}
