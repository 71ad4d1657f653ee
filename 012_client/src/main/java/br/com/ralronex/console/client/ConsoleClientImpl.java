/*
 * Fetches console data (clients, module configurations, users and their roles) with HTTP GET; each
 * public method builds one URI under a Keycloak realm and returns the response body mapped to its
 * type. The base URL and the tenantId header are chosen together: tenant-scoped calls pass the
 * caller's tenant, console-wide calls pass OXY_RALRONEX, and the role and user-by-id lookups use
 * the resolver's default deployment and send no tenantId header. Only the injected resolver and
 * RestTemplate are held, so the deployment is looked up again on every request. Only
 * findModuloConfigByTenantAndModulo turns HTTP errors into a result; the other methods let
 * RestTemplate exceptions propagate.
 */
package br.com.ralronex.console.client;

import br.com.ralronex.console.dto.ClienteDTO;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.console.dto.ModuloConfigDTO;
import br.com.ralronex.console.dto.RolesUsuarioDTO;
import br.com.ralronex.console.dto.UsuarioDTO;
import br.com.ralronex.console.dto.UsuarioEntidadeDTO;
import br.com.ralronex.console.utils.Page;
import br.com.ralronex.console.utils.Slice;
import br.com.ralronex.keycloakmultirealm.resolver.KeycloakResolver;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import org.keycloak.adapters.KeycloakDeployment;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.retry.annotation.Retryable;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * REST client for the console endpoints, which live under a Keycloak realm's base URL. Each call
 * resolves the deployment first, either for a given tenant, for the fixed OXY_RALRONEX tenant, or
 * for the resolver's default, and sends JSON headers.
 */
@Slf4j
public class ConsoleClientImpl implements ConsoleClient {

    /**
     * Tenant key passed to the resolver and sent as the tenantId header for calls that are not
     * scoped to a caller's tenant.
     */
    private static final String OXY_RALRONEX = "OxyRalronex";

    /**
     * Maps a tenant, or no tenant, to the KeycloakDeployment whose server URL and realm form every
     * request's base URL.
     */
    private final KeycloakResolver keycloakResolver;

    /**
     * Sends every request and converts the JSON responses into the requested DTO, List, Page or
     * Slice types.
     */
    private final RestTemplate restTemplate;

    public ConsoleClientImpl(final KeycloakResolver keycloakResolver, final RestTemplate restTemplate) {
        this.keycloakResolver = keycloakResolver;
        this.restTemplate = restTemplate;
    }

    @Override
    @Retryable
    public ClienteDTO findClienteById(final UUID clienteId) {
        // The id is expanded into the path template and encoded as a path segment; a null
        // clienteId fails with NullPointerException before any request is sent.
        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl(OXY_RALRONEX))
                .path("/cliente/{id}")
                .buildAndExpand(clienteId.toString()).toUri();
        return restTemplate.exchange(uri,
                HttpMethod.GET,
                buildHeaders(OXY_RALRONEX),
                ClienteDTO.class).getBody();
    }

    @Override
    public ClienteDTO findClienteByTenant(final String tenant) {
        // The tenant both selects the realm and forms the last path segment; the formatted string
        // goes to exchange as a URI template with no variables, and this method has no @Retryable
        // annotation.
        String url = String.format("%s/cliente/por-tenant/%s", getBaseUrl(tenant), tenant);
        return restTemplate.exchange(url,
                HttpMethod.GET,
                buildHeaders(tenant),
                ClienteDTO.class).getBody();
    }

    @Override
    @Retryable
    public List<ModuloConfigDTO> findModulosByCliente(final UUID clienteId) {
        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl(OXY_RALRONEX))
                .path("/cliente/{id}/modulo-config")
                .buildAndExpand(clienteId.toString()).toUri();
        return restTemplate.exchange(uri,
                HttpMethod.GET,
                buildHeaders(OXY_RALRONEX),
                new ParameterizedTypeReference<List<ModuloConfigDTO>>() {
                }).getBody();
    }

    @Override
    @Retryable
    public Optional<ModuloConfigDTO> findModuloConfigByTenantAndModulo(final String tenant, final Modulo modulo) {
        // The module is sent as its codigo, with the tenant as the first path variable.
        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl(tenant))
                .path("/cliente/por-tenant/{id}/modulo-config/{modulo}")
                .buildAndExpand(tenant, modulo.getCodigo())
                .toUri();

        try {
            ResponseEntity<ModuloConfigDTO> response = restTemplate.exchange(uri,
                    HttpMethod.GET,
                    buildHeaders(tenant),
                    ModuloConfigDTO.class);

            // A successful response with no body also becomes Optional.empty().
            return Optional.ofNullable(response.getBody());
        } catch (HttpClientErrorException ex) {
            // The warning, with stack trace, is logged for every client error, including the 404
            // and 400 cases that are then mapped to an empty result.
            log.warn("Client error ao recuperar dados do tenant [{}:{}]. {}", tenant, modulo, ex.getMessage(), ex);
            // Only NOT_FOUND and BAD_REQUEST mean no configuration; any other 4xx is rethrown
            // unchanged. Server errors are not HttpClientErrorException and never reach this
            // block.
            switch (ex.getStatusCode()) {
                case NOT_FOUND:
                case BAD_REQUEST:
                    return Optional.empty();
                default:
                    throw ex;
            }
        }
    }

    @Override
    @Retryable
    public ModuloConfigDTO findModuloConfigByTenantModuloAndUser(final String tenant,
                                                                 final Modulo modulo,
                                                                 final String idUsuario) {
        // Unlike the Optional variant above, a 404 here propagates as HttpClientErrorException,
        // and an empty body is returned as null.
        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl(tenant))
                .path("/cliente/por-tenant/{id}/modulo-config/{modulo}/usuario/{idUsuario}")
                .buildAndExpand(tenant, modulo.getCodigo(), idUsuario)
                .toUri();

        return restTemplate.exchange(uri,
                HttpMethod.GET,
                buildHeaders(tenant),
                ModuloConfigDTO.class).getBody();
    }

    @Override
    @Retryable
    public List<ModuloConfigDTO> findAllModuloConfigByModuloAndClienteAtivo(final Modulo modulo) {
        // Console-wide query with no client id, so the OXY_RALRONEX deployment is used and the
        // module code is the only path variable.
        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl(OXY_RALRONEX))
                .path("/cliente/ativos/modulo-config/{modulo}")
                .buildAndExpand(modulo.getCodigo())
                .toUri();

        return restTemplate.exchange(uri,
                HttpMethod.GET,
                buildHeaders(OXY_RALRONEX),
                new ParameterizedTypeReference<List<ModuloConfigDTO>>() {
                }).getBody();
    }

    @Override
    @Retryable
    public RolesUsuarioDTO findAllRolesByUsuarioAndEntidadeAndModulo(final UUID idUsuario, final UUID idEntidade, final Modulo modulo) {
        // The module is expanded from its own string form rather than getCodigo(), and this call
        // pairs the default deployment with the header set that has no tenantId.
        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl())
                .path("/usuario/{id}/entidades/{entidadeId}/modulos/{modulo}/roles")
                .buildAndExpand(idUsuario, idEntidade, modulo).toUri();
        return restTemplate.exchange(uri,
                HttpMethod.GET,
                buildHeaders(),
                RolesUsuarioDTO.class).getBody();
    }

    @Override
    @Retryable
    public UsuarioDTO findUsuarioById(final UUID idUsuario) {
        // Resolved against the default deployment, with no tenantId header.
        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl())
                .path("/usuario/{id}")
                .buildAndExpand(idUsuario).toUri();
        return restTemplate.exchange(uri,
                HttpMethod.GET,
                buildHeaders(),
                UsuarioDTO.class).getBody();
    }

    @Override
    @Retryable
    public Page<UsuarioDTO> findAllUsuarios(
            final String search,
            final Long page,
            final Long size,
            final Boolean showDisable) {
        // Literal values go in directly, while search stays a {search} placeholder; with search
        // "a&b c" the expanded query holds search=a%26b%20c, so it stays one parameter. page, size
        // and showDisable must be non-null, since toString() is called on each.
        MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<>();
        queryParams.add("search", "{search}");
        queryParams.add("page", page.toString());
        queryParams.add("size", size.toString());
        queryParams.add("showDisable", showDisable.toString());

        // The search value is passed as a template variable, so encode() escapes it fully when
        // buildAndExpand() expands it.
        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl(OXY_RALRONEX))
                .path("/usuario")
                .queryParams(queryParams)
                .encode()
                .buildAndExpand(search).toUri();

        return restTemplate.exchange(
                uri,
                HttpMethod.GET,
                buildHeaders(OXY_RALRONEX),
                new ParameterizedTypeReference<Page<UsuarioDTO>>() {
                }).getBody();
    }

    @Override
    @Retryable
    public Slice<UsuarioDTO> findByGroupAndEntidadeAndRole(
            final String search,
            final UUID entidadeId,
            final String role,
            final Modulo modulo,
            final Long page,
            final Long size) {
        MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<>();
        // LinkedMultiValueMap keeps insertion order, so {search} precedes {role} in the template
        // and buildAndExpand(search, role) fills them by position; reordering these adds without
        // swapping those arguments would swap the values.
        queryParams.add("search", "{search}");
        queryParams.add("entidadeId", entidadeId.toString());
        queryParams.add("role", "{role}");
        // The module is sent through toString() here, whereas the module-config paths use
        // getCodigo().
        queryParams.add("modulo", modulo.toString());
        queryParams.add("page", page.toString());
        queryParams.add("size", size.toString());

        URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrl(OXY_RALRONEX))
                .path("/usuario/usuarios-entidade-role")
                .queryParams(queryParams)
                .encode()
                .buildAndExpand(search, role).toUri();

        return restTemplate.exchange(
                uri,
                HttpMethod.GET,
                buildHeaders(OXY_RALRONEX),
                new ParameterizedTypeReference<Slice<UsuarioDTO>>() {
                }).getBody();
    }

    @Override
    public List<UsuarioEntidadeDTO> findAllEntidadesByUsuario(final String idUsuario) {
        // idUsuario is formatted straight into the string, and without @Retryable a failure
        // reaches the caller on the first attempt.
        String url = String.format("%s/usuario/%s/entidades", getBaseUrl(OXY_RALRONEX), idUsuario);
        return restTemplate.exchange(url,
                HttpMethod.GET,
                buildHeaders(OXY_RALRONEX),
                new ParameterizedTypeReference<List<UsuarioEntidadeDTO>>() {
                }).getBody();
    }

    /**
     * The entity carries headers only, no body, so T is just inferred to fit each exchange call;
     * at every call site the tenantId header names the same tenant used to resolve the base URL.
     */
    private <T> HttpEntity<T> buildHeaders(String tenantId) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
        headers.set("tenantId", tenantId);
        return new HttpEntity<>(headers);
    }

    /**
     * Same JSON headers without tenantId, used only together with the default-deployment base URL.
     */
    private <T> HttpEntity<T> buildHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
        return new HttpEntity<>(headers);
    }

    /**
     * Builds "<authServerBaseUrl>/realms/<realm>"; for base URL A and realm r that gives
     * A/realms/r, to which each caller appends its path.
     */
    private String getBaseUrl(final String tenant) {
        KeycloakDeployment deployment = keycloakResolver.getKeycloakDeployment(tenant);
        return String.format("%s/realms/%s", deployment.getAuthServerBaseUrl(), deployment.getRealm());
    }

    /**
     * Same URL shape, taken from the deployment the resolver returns when no tenant is given.
     */
    private String getBaseUrl() {
        KeycloakDeployment deployment = keycloakResolver.getKeycloakDeployment();
        return String.format("%s/realms/%s", deployment.getAuthServerBaseUrl(), deployment.getRealm());
    }
}
