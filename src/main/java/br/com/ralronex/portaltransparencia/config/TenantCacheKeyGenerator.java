/*
 * Builds Spring cache keys that include the current tenant id whenever TenantContextHolder has a
 * tenant, so equal arguments from different tenants map to different entries. Without a tenant it
 * returns Spring's default key.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.multitenant.filter.TenantContextHolder;

import java.lang.reflect.Method;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.interceptor.SimpleKey;
import org.springframework.cache.interceptor.SimpleKeyGenerator;
import org.springframework.stereotype.Component;

@Component
public class TenantCacheKeyGenerator implements KeyGenerator {

     @Override
     public Object generate(Object target, Method method, Object... params) {
          if(Objects.nonNull(TenantContextHolder.getTenant())) {
               if (params.length == 0) {
                    return TenantContextHolder.getCurrentTenantId();
               }
               if (params.length == 1) {
                    Object param = params[0];
                    // A null or array argument falls through to the general branch, giving
                    // SimpleKey(tenantId, arg); SimpleKey compares arrays by content.
                    if (param != null && !param.getClass().isArray()) {
                         return new SimpleKey(TenantContextHolder.getCurrentTenantId(), param);
                    }
               }
               // Example: arguments (a, b) for tenant t become SimpleKey(t, a, b).
               Object[] paramsWithTenant = ArrayUtils.insert(0, params, TenantContextHolder.getCurrentTenantId());
               return new SimpleKey(paramsWithTenant);
          } else {
               return SimpleKeyGenerator.generateKey(params);
          }
     }
}
