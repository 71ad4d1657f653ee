package br.com.ralronex.multitenant.client;

import br.com.ralronex.multitenant.domain.Tenant;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * The console's list of tenants.
 */
@FeignClient(name = "console", contextId = "tenantClient", url = "${eureka-host:http://localhost:8761}/console-api")
public interface TenantClient {

    /**
     * Every tenant, active or not.
     */
    @GetMapping("/api/tenants")
    List<Tenant> getAllTenants();
}
