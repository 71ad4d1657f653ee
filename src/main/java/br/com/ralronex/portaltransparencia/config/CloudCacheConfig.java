/*
 * Under the "cloud" profile this turns on Spring caching and supplies two generator beans for the
 * Redis setup: one builds the JSON serializer for cached values, and the other maps each cache
 * name to its Redis cache configuration. The serializer generator works on a copy of the
 * application's ObjectMapper. The configuration generator derives every cache's settings from the
 * default configuration it is given.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.redis.AutoConfigureRedis;
import br.com.ralronex.redis.CacheConfigurationGenerator;
import br.com.ralronex.redis.CacheSerializerGenerator;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import com.fasterxml.jackson.databind.jsontype.PolymorphicTypeValidator;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;

@Configuration
@EnableCaching
@Profile("cloud")
@AutoConfigureRedis
@RequiredArgsConstructor
public class CloudCacheConfig {

    @Bean
    public CacheSerializerGenerator portalTransparenciaCacheSerializerGenerator(ObjectMapper objectMapper) {
        return () -> {
            // Jackson's copy() gives an independent mapper, so the filter and typing settings
            // below stay off the shared ObjectMapper bean.
            ObjectMapper mapper = objectMapper.copy();

            SimpleFilterProvider filterProvider = new SimpleFilterProvider();
            // With unknown ids tolerated, types that name a Jackson filter still serialize, with
            // no filtering, even though this provider registers no filters.
            filterProvider.setFailOnUnknownId(false);
            mapper.setFilterProvider(filterProvider);

            // Allowing any base type of Object means the validator accepts every class named in
            // the stored type information.
            PolymorphicTypeValidator typeValidator = BasicPolymorphicTypeValidator.builder()
                                                                                  .allowIfBaseType(Object.class)
                                                                                  .build();

            // NON_FINAL typing writes the class name alongside each non-final value, so the
            // generic serializer can rebuild the concrete type when reading from Redis.
            mapper.activateDefaultTyping(typeValidator, ObjectMapper.DefaultTyping.NON_FINAL);

            return new GenericJackson2JsonRedisSerializer(mapper);
        };
    }

    @Bean
    public CacheConfigurationGenerator portalTransparenciaCacheConfigurationGenerator() {
        return defaultConfig -> {
            // Caches not put in this map are not given a per-cache configuration here.
            Map<String, RedisCacheConfiguration> cacheConfigurations = new HashMap<>();
            cacheConfigurations.put("publicacoes", defaultConfig);
            cacheConfigurations.put("despesas", defaultConfig);
            cacheConfigurations.put("nivel_modelo_despesa", defaultConfig);
            cacheConfigurations.put("receitas", defaultConfig);
            cacheConfigurations.put("receitas_valores", defaultConfig);
            cacheConfigurations.put("avaliacao_ppa", defaultConfig);
            cacheConfigurations.put("dashboard_receitas_empenhados", defaultConfig);
            cacheConfigurations.put("dashboard_valor_receita", defaultConfig);
            cacheConfigurations.put("dashboard_valor_despesa", defaultConfig);
            cacheConfigurations.put("receita_x_despesa_receitas_empenhadas", defaultConfig);
            cacheConfigurations.put("receita_x_despesa_empenhado_atual", defaultConfig);
            // entryTtl returns a new configuration, so these three webservice caches expire
            // entries after 24 hours while defaultConfig stays unchanged for the other names.
            cacheConfigurations.put("servidores_webservice", defaultConfig.entryTtl(Duration.ofHours(24)));
            cacheConfigurations.put("permutas_webservice", defaultConfig.entryTtl(Duration.ofHours(24)));
            cacheConfigurations.put("estagiarios_webservice", defaultConfig.entryTtl(Duration.ofHours(24)));
            return cacheConfigurations;
        };
    }
}
