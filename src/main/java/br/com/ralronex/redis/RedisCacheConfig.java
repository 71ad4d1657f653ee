package br.com.ralronex.redis;

import java.time.Duration;
import java.util.Map;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.CachingConfigurerSupport;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.cache.BatchStrategies;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.RedisSerializationContext;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * The Redis cache manager, made the one that @Cacheable and @CacheEvict use (as the caching
 * configurer it takes precedence over any other CacheManager bean). Keys are prefixed with the
 * application name and the cache name ("portaltransparencia:despesas:<key>"), values go through
 * the generated serializer (plain JSON without one), and entries live for cache.config.entryTtl
 * (default 10 minutes) unless the per-cache configuration says otherwise. Clearing a cache finds
 * its keys with SCAN in batches of 1000, not with one blocking KEYS call.
 */
@Configuration
public class RedisCacheConfig extends CachingConfigurerSupport {

    private final ObjectProvider<RedisConnectionFactory> redisConnectionFactory;
    private final ObjectProvider<CacheSerializerGenerator> serializerGenerator;
    private final ObjectProvider<CacheConfigurationGenerator> configurationGenerator;
    private final String applicationName;
    private final Duration ttl;

    public RedisCacheConfig(final ObjectProvider<RedisConnectionFactory> redisConnectionFactory,
                            final ObjectProvider<CacheSerializerGenerator> serializerGenerator,
                            final ObjectProvider<CacheConfigurationGenerator> configurationGenerator,
                            @Value("${spring.application.name:application}") final String applicationName,
                            @Value("${cache.config.entryTtl:10M}") final Duration ttl) {
        this.redisConnectionFactory = redisConnectionFactory;
        this.serializerGenerator = serializerGenerator;
        this.configurationGenerator = configurationGenerator;
        this.applicationName = applicationName;
        this.ttl = ttl;
    }

    @Bean("redisCacheManager")
    @Override
    public CacheManager cacheManager() {
        CacheSerializerGenerator serializer = serializerGenerator.getIfAvailable(
                () -> GenericJackson2JsonRedisSerializer::new);

        RedisCacheConfiguration defaultConfig = RedisCacheConfiguration.defaultCacheConfig()
                .entryTtl(ttl)
                .computePrefixWith(cacheName -> applicationName + ":" + cacheName + ":")
                .serializeKeysWith(RedisSerializationContext.SerializationPair.fromSerializer(new StringRedisSerializer()))
                .serializeValuesWith(RedisSerializationContext.SerializationPair.fromSerializer(serializer.generate()));

        RedisCacheWriter cacheWriter = RedisCacheWriter.nonLockingRedisCacheWriter(
                redisConnectionFactory.getObject(), BatchStrategies.scan(1000));

        RedisCacheManager.RedisCacheManagerBuilder builder = RedisCacheManager.builder(cacheWriter)
                .cacheDefaults(defaultConfig)
                .enableStatistics();

        configurationGenerator.orderedStream().forEach(generator -> {
            Map<String, RedisCacheConfiguration> configurations = generator.generate(defaultConfig);
            if (configurations != null) {
                builder.withInitialCacheConfigurations(configurations);
            }
        });

        return builder.build();
    }
}
