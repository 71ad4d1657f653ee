package br.com.ralronex.redis;

import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * Supplies the serializer of the values kept in the Redis caches.
 */
@FunctionalInterface
public interface CacheSerializerGenerator {

    RedisSerializer<Object> generate();
}
