package br.com.ralronex.portaltransparencia.config;

import net.sf.ehcache.CacheManager;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
@EnableCaching
public class CacheConfiguration {

    @Bean
    @Primary
    public EhCacheCacheManager cacheManager() {
        // CacheManager.create() returns Ehcache's JVM-wide singleton, so all users share the same
        // caches, named in ehcache.xml.
        CacheManager cacheManager = CacheManager.create();
        return new EhCacheCacheManager(cacheManager);
    }
}
