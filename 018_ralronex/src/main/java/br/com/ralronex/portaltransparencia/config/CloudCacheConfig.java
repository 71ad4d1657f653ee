/*
 * Builds the Redis cache layer, used only when the cloud Spring profile is active.
 * redisClusterConnectionFactory opens a pooled SSL Lettuce connection to a Redis cluster seeded
 * from the standard Spring Boot Redis properties. redisCacheManager takes that factory plus the
 * application's ObjectMapper and stores cache values as JSON under a common key prefix. Named
 * caches get the configured default lifetime, except the three webservice caches, which keep
 * entries for 24 hours.
 */
package br.com.ralronex.portaltransparencia.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import com.fasterxml.jackson.databind.jsontype.PolymorphicTypeValidator;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.data.redis.RedisProperties;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.data.redis.cache.BatchStrategies;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.connection.lettuce.LettucePoolingClientConfiguration;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.RedisSerializationContext;

@Configuration
@EnableCaching
@Profile("cloud")
@RequiredArgsConstructor
public class CloudCacheConfig {

    /**
     * Fallback command timeout in seconds, used only when the Redis properties carry no timeout of
     * their own.
     */
    public static final long TIMEOUT = 30;

	@Autowired
	private final RedisProperties redisProperties;

	/**
	 * Default entry lifetime. Without the property it is ten minutes, because Spring's duration
	 * parsing reads the M suffix as minutes in either case. The field is not final, so it is
	 * injected directly rather than through the generated constructor.
	 */
	@Value("${cache.config.entryTtl:10M}")
    private Duration defaultDuration;
    
    @Bean
    public CacheManager redisCacheManager(RedisConnectionFactory redisConnectionFactory, ObjectMapper om) {
        // Copia o ObjectMapper e ignora ids de filtro desconhecidos
        ObjectMapper objectMapper = om.copy();
        // With failOnUnknownId off, a cached value whose class names an unregistered JSON filter
        // is written unfiltered, and the cache put does not throw.
        SimpleFilterProvider filterProvider = new SimpleFilterProvider();
        filterProvider.setFailOnUnknownId(false);
        objectMapper.setFilterProvider(filterProvider);
        PolymorphicTypeValidator typeValidator = BasicPolymorphicTypeValidator.builder()
            .allowIfBaseType(Object.class)
            .build();
        // Default typing writes the concrete class into the JSON of each non-final value, so an
        // entry read back becomes its original class rather than a generic map.
        objectMapper.activateDefaultTyping(typeValidator, ObjectMapper.DefaultTyping.NON_FINAL);

        // Clearing a cache finds keys with SCAN in batches of 1000 instead of a single KEYS call,
        // and puts and evictions take no cache-wide lock.
        RedisCacheWriter cacheWriter = RedisCacheWriter.nonLockingRedisCacheWriter(
            redisConnectionFactory, 
            BatchStrategies.scan(1000)
        );
        
        // Keys look like oxy-portaltransparencia:<cache>:<key>, so key 7 in despesas is stored as
        // oxy-portaltransparencia:despesas:7.
        RedisCacheConfiguration defaultCacheConfig = RedisCacheConfiguration.defaultCacheConfig()
                .computePrefixWith(cacheName -> "oxy-portaltransparencia:" + cacheName + ":")
                .entryTtl(defaultDuration)
                .serializeValuesWith(RedisSerializationContext.SerializationPair.fromSerializer(
                    new GenericJackson2JsonRedisSerializer(objectMapper)
                ));
        
        Map<String, RedisCacheConfiguration> cacheConfigurations = new HashMap<>();
        cacheConfigurations.put("publicacoes", defaultCacheConfig);
        cacheConfigurations.put("despesas", defaultCacheConfig);
        cacheConfigurations.put("nivel_modelo_despesa", defaultCacheConfig);
        cacheConfigurations.put("receitas", defaultCacheConfig);
        cacheConfigurations.put("receitas_valores", defaultCacheConfig);
        cacheConfigurations.put("avaliacao_ppa", defaultCacheConfig);
        cacheConfigurations.put("dashboard_receitas_empenhados", defaultCacheConfig);
        cacheConfigurations.put("dashboard_valor_receita", defaultCacheConfig);
        cacheConfigurations.put("dashboard_valor_despesa", defaultCacheConfig);
        cacheConfigurations.put("receita_x_despesa_receitas_empenhadas", defaultCacheConfig);
        cacheConfigurations.put("receita_x_despesa_empenhado_atual", defaultCacheConfig);
        // RedisCacheConfiguration is immutable, so entryTtl returns a new 24-hour configuration
        // and leaves the shared defaultCacheConfig at the default duration.
        cacheConfigurations.put("servidores_webservice", defaultCacheConfig.entryTtl(Duration.ofHours(24)));
        cacheConfigurations.put("permutas_webservice", defaultCacheConfig.entryTtl(Duration.ofHours(24)));
        cacheConfigurations.put("estagiarios_webservice", defaultCacheConfig.entryTtl(Duration.ofHours(24)));

        // cacheDefaults applies to cache names absent from the map, which are created on first
        // use.
        return RedisCacheManager.builder(cacheWriter)
            .cacheDefaults(defaultCacheConfig)
            .withInitialCacheConfigurations(cacheConfigurations)
            .enableStatistics()
            .build();
    }

    @Bean
    public LettuceConnectionFactory redisClusterConnectionFactory() {
        // At most 20 connections and 10 idle, at least 5 kept idle, and each connection is
        // validated before it is lent out.
        GenericObjectPoolConfig<?> poolConfig = new GenericObjectPoolConfig<>();
        poolConfig.setMaxTotal(20);
        poolConfig.setMaxIdle(10);
        poolConfig.setMinIdle(5);
        poolConfig.setTestOnBorrow(true);

        // useSsl switches the builder to its SSL subtype, which is why the variable has that type.
        LettucePoolingClientConfiguration.LettucePoolingSslClientConfigurationBuilder config = LettucePoolingClientConfiguration.builder()
                .commandTimeout(Optional.ofNullable(redisProperties.getTimeout()).orElse(Duration.ofSeconds(TIMEOUT)))
                .shutdownTimeout(Duration.ofMillis(100))
                .poolConfig(poolConfig)
                .useSsl();

		// Only one seed node is listed, built as host:port, so host h with port 6379 gives h:6379;
		// Lettuce learns the rest of the cluster topology from it.
		return new LettuceConnectionFactory(
				new RedisClusterConfiguration(
						List.of(String.format("%s:%s", redisProperties.getHost(), redisProperties.getPort()))),
				config.build());
	}
}
