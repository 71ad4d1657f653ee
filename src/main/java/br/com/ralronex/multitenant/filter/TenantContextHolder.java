package br.com.ralronex.multitenant.filter;

import br.com.ralronex.multitenant.domain.Tenant;

import java.util.Optional;

/**
 * Holds the tenant of the work running on the current thread: TenantFilter sets it for each
 * request from its tenant header and resets it at the end; background work sets and resets it
 * itself. Without multi-tenancy it stays empty.
 */
public final class TenantContextHolder {

    private static final ThreadLocal<Tenant> CURRENT_TENANT = new ThreadLocal<>();

    private TenantContextHolder() {
    }

    /**
     * The current tenant, or null when none is set.
     */
    public static Tenant getTenant() {
        return CURRENT_TENANT.get();
    }

    public static void setTenant(final Tenant tenant) {
        CURRENT_TENANT.set(tenant);
    }

    public static void resetTenant() {
        CURRENT_TENANT.remove();
    }

    /**
     * Id of the current tenant, or null when none is set.
     */
    public static String getCurrentTenantId() {
        return getTenantId().orElse(null);
    }

    public static Optional<String> getTenantId() {
        return Optional.ofNullable(CURRENT_TENANT.get()).map(Tenant::getId);
    }
}
