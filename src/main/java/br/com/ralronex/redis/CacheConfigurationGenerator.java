package br.com.ralronex.redis;

import java.util.Map;

import org.springframework.data.redis.cache.RedisCacheConfiguration;

/**
 * Supplies the configuration of each named Redis cache, built from the default one.
 */
@FunctionalInterface
public interface CacheConfigurationGenerator {

    /**
     * @param defaultConfig the configuration every cache gets unless the map says otherwise
     * @return configuration by cache name
     */
    Map<String, RedisCacheConfiguration> generate(RedisCacheConfiguration defaultConfig);
}
