package br.com.ralronex.multitenant.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A client of the platform as the console registers it. Its id names the tenant everywhere (cache
 * keys, the tenantId header, the Keycloak realm).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Tenant {

    private String id;

    private Boolean ativo;

    /**
     * An active tenant with the given id.
     */
    public static Tenant of(final String id) {
        return new Tenant(id, Boolean.TRUE);
    }
}
