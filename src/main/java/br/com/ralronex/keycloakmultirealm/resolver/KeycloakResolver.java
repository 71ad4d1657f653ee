package br.com.ralronex.keycloakmultirealm.resolver;

import br.com.ralronex.multitenant.domain.Tenant;
import br.com.ralronex.multitenant.filter.TenantContextHolder;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.keycloak.OAuth2Constants;
import org.keycloak.adapters.KeycloakDeployment;
import org.keycloak.adapters.KeycloakDeploymentBuilder;
import org.keycloak.admin.client.Keycloak;
import org.keycloak.admin.client.KeycloakBuilder;
import org.keycloak.representations.adapters.config.AdapterConfig;
import org.springframework.beans.factory.annotation.Value;

/**
 * Keycloak access per tenant, one realm per tenant (the realm is named by the tenant id): the
 * realm's adapter deployment, and a client of the realm that signs in with this service's client
 * credentials. Both are built once per realm and kept. The server, client id and secret are the
 * keycloak.* settings; without a tenant the realm of the setting keycloak.realm applies.
 */
public class KeycloakResolver {

    private final String authServerUrl;
    private final String defaultRealm;
    private final String clientId;
    private final String clientSecret;

    private final Map<String, KeycloakDeployment> deployments = new ConcurrentHashMap<>();
    private final Map<String, Keycloak> clients = new ConcurrentHashMap<>();

    public KeycloakResolver(@Value("${keycloak.auth-server-url}") final String authServerUrl,
                            @Value("${keycloak.realm}") final String defaultRealm,
                            @Value("${keycloak.resource}") final String clientId,
                            @Value("${keycloak.credentials.secret:}") final String clientSecret) {
        this.authServerUrl = StringUtils.removeEnd(authServerUrl, "/");
        this.defaultRealm = defaultRealm;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Deployment of the current tenant's realm, or of the default realm without a tenant.
     */
    public KeycloakDeployment getKeycloakDeployment() {
        return getKeycloakDeployment(currentRealm());
    }

    public KeycloakDeployment getKeycloakDeployment(final Tenant tenant) {
        return getKeycloakDeployment(realmOf(tenant));
    }

    public KeycloakDeployment getKeycloakDeployment(final String tenant) {
        String realm = StringUtils.defaultIfBlank(tenant, defaultRealm);
        return deployments.computeIfAbsent(realm, this::buildDeployment);
    }

    /**
     * Client of the current tenant's realm, or of the default realm without a tenant.
     */
    public Keycloak getKeycloak() {
        return getKeycloak(currentRealm());
    }

    public Keycloak getKeycloak(final Tenant tenant) {
        return getKeycloak(realmOf(tenant));
    }

    public Keycloak getKeycloak(final String tenant) {
        String realm = StringUtils.defaultIfBlank(tenant, defaultRealm);
        return clients.computeIfAbsent(realm, this::buildKeycloak);
    }

    private String currentRealm() {
        return TenantContextHolder.getTenantId().orElse(defaultRealm);
    }

    private String realmOf(final Tenant tenant) {
        return Optional.ofNullable(tenant).map(Tenant::getId).orElse(defaultRealm);
    }

    private KeycloakDeployment buildDeployment(final String realm) {
        AdapterConfig config = new AdapterConfig();
        config.setAuthServerUrl(authServerUrl);
        config.setRealm(realm);
        config.setResource(clientId);
        config.setSslRequired("external");
        if (StringUtils.isNotBlank(clientSecret)) {
            config.setCredentials(Map.of("secret", clientSecret));
        } else {
            config.setPublicClient(true);
        }
        return KeycloakDeploymentBuilder.build(config);
    }

    private Keycloak buildKeycloak(final String realm) {
        return KeycloakBuilder.builder()
                .serverUrl(authServerUrl)
                .realm(realm)
                .clientId(clientId)
                .clientSecret(clientSecret)
                .grantType(OAuth2Constants.CLIENT_CREDENTIALS)
                .build();
    }
}
