/*
 * Outside the production profile, supplies a DbConfigPostProcessor that rewrites the schema names
 * of the contabilidade and eloarquivo entries in DBConfigProperties.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.config.DbConfigPostProcessor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@Configuration
public class DBConfigPortalTransparenciaConfiguration {
    @Bean
    @Profile("!production")
    public DbConfigPostProcessor dbConfigProcessor() {
        return (DBConfigProperties config) -> {
            config.getContabilidade().setSchema("siscop");
            config.getEloarquivo().setSchema("eloarquivo");
        };
    }
}
