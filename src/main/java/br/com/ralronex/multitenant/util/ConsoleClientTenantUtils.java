package br.com.ralronex.multitenant.util;

import br.com.ralronex.multitenant.domain.Tenant;
import br.com.ralronex.multitenant.filter.TenantContextHolder;

import java.util.Optional;

/**
 * Tenant whose credentials the console client uses.
 */
public final class ConsoleClientTenantUtils {

    /**
     * The console's own tenant, used when no tenant is set (work outside a tenant's request).
     */
    public static final String CONSOLE_TENANT = "OxyRalronex";

    private ConsoleClientTenantUtils() {
    }

    /**
     * The current tenant, or the console's own tenant when none is set.
     */
    public static Tenant getTenant() {
        return Optional.ofNullable(TenantContextHolder.getTenant())
                .orElseGet(() -> Tenant.of(CONSOLE_TENANT));
    }
}
