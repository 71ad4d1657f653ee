package br.com.ralronex.redis;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Makes the application's caches live in Redis (server from the spring.redis.* settings), shaped by
 * the application's {@link CacheSerializerGenerator} and {@link CacheConfigurationGenerator} beans.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
@Import(RedisCacheConfig.class)
public @interface AutoConfigureRedis {
}
