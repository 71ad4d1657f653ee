/*
 * Calls a remote console REST service with HTTP GET and maps the JSON replies into DTOs for
 * clients, module configs, users and roles. Each method builds a URI on one of two bases, both
 * made by getBaseUrl from a Keycloak deployment's server URL and realm: one for the fixed
 * OxyRalronex tenant and one for the tenant that TenantContextHolder holds for the current thread.
 * Requests go through the shared RestTemplate, whose interceptor and error handler are set in
 * ConsoleClientConfiguration, with headers from one of the two buildHeaders variants. Most methods
 * are retried once on failure. The two module-config lookups are cached until the scheduled
 * eviction clears them.
 */
package br.com.ralronex.console.client;

import br.com.ralronex.console.client.config.ConsoleClientConfiguration;
import br.com.ralronex.console.dto.ClienteDTO;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.console.dto.ModuloConfigDTO;
import br.com.ralronex.console.dto.RolesUsuarioDTO;
import br.com.ralronex.console.dto.UsuarioDTO;
import br.com.ralronex.console.dto.UsuarioEntidadeDTO;
import br.com.ralronex.console.utils.Page;
import br.com.ralronex.console.utils.Slice;
import br.com.ralronex.keycloakmultirealm.resolver.KeycloakResolver;
import br.com.ralronex.multitenant.domain.Tenant;
import br.com.ralronex.multitenant.filter.TenantContextHolder;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.keycloak.adapters.KeycloakDeployment;
import org.springframework.cache.annotation.Cacheable;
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

@Slf4j
@AllArgsConstructor
public class ConsoleClientImpl implements ConsoleClient {

  private static final int MAX_ATTEMPTS = 2;

  /**
   * Resolves the Keycloak deployment for a tenant. Only its server base URL and realm are read
   * here, and they form the base URL of every request.
   */
  private final KeycloakResolver keycloakResolver;
  /**
   * The package-level getter exposes the configured RestTemplate to code in the same package.
   */
  @Getter(value = AccessLevel.PACKAGE)
  private final RestTemplate restTemplate;

  @Override
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  public ClienteDTO findClienteById(UUID clienteId) {
    // The builder expands and encodes the path variable, so the UUID becomes one path segment
    // under the OxyRalronex base.
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlOxyRalronex())
        .path("/cliente/{id}")
        .buildAndExpand(clienteId.toString())
        .toUri();

    return restTemplate.exchange(uri, HttpMethod.GET, buildHeaders(), ClienteDTO.class)
        .getBody();
  }

  @Override
  public ClienteDTO findClienteByTenant(String tenant) {
    // The tenant is spliced verbatim into the string by String.format, and RestTemplate then
    // treats the whole string as a URI template. No retry applies to this method.
    String url = String
        .format("%s/cliente/por-tenant/%s", getBaseUrlOxyRalronex(), tenant);

    return restTemplate.exchange(url, HttpMethod.GET, buildHeaders(), ClienteDTO.class)
        .getBody();
  }

  @Override
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  public List<ModuloConfigDTO> findModulosByCliente(UUID clienteId) {
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlOxyRalronex())
        .path("/cliente/{id}/modulo-config")
        .buildAndExpand(clienteId.toString())
        .toUri();

    return restTemplate.exchange(uri, HttpMethod.GET, buildHeaders(),
        new ParameterizedTypeReference<List<ModuloConfigDTO>>() {
        }).getBody();
  }

  @Override
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  @Cacheable(ConsoleClientConfiguration.CACHE_TENANT_MODULO)
  public Optional<ModuloConfigDTO> findModuloConfigByTenantAndModulo(String tenant, Modulo modulo) {
    // Results are cached per (tenant, modulo) pair in CACHE_TENANT_MODULO. The module is sent by
    // its codigo.
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlOxyRalronex())
        .path("/cliente/por-tenant/{id}/modulo-config/{modulo}")
        .buildAndExpand(tenant, modulo.getCodigo())
        .toUri();

    try {
      ResponseEntity<ModuloConfigDTO> response = restTemplate
          .exchange(uri, HttpMethod.GET, buildHeaders(), ModuloConfigDTO.class);

      return Optional.ofNullable(response.getBody());
    } catch (HttpClientErrorException ex) {
      log.warn("Client error ao recuperar dados do tenant [{}:{}]. {}", tenant, modulo,
          ex.getMessage(), ex);

      // 404 and 400 are treated as "no config", so the caller gets an empty Optional instead of an
      // exception. Any other 4xx, such as 401 or 403, is rethrown and therefore retried once.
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
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  @Cacheable(ConsoleClientConfiguration.CACHE_TENANT_MODULO_USUARIO)
  public ModuloConfigDTO findModuloConfigByTenantModuloAndUser(String tenant, Modulo modulo,
      String idUsuario) {
    // Although the tenant is a parameter, the base URL comes from the thread's current tenant and
    // throws IllegalStateException if none is set. The parameter only fills the path and the
    // tenantId header. Results are cached per (tenant, modulo, idUsuario).
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlCurrentTenant())
        .path("/cliente/por-tenant/{id}/modulo-config/{modulo}/usuario/{idUsuario}")
        .buildAndExpand(tenant, modulo.getCodigo(), idUsuario)
        .toUri();

    return restTemplate.exchange(uri, HttpMethod.GET, buildHeaders(tenant), ModuloConfigDTO.class)
        .getBody();
  }

  @Override
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  public List<ModuloConfigDTO> findAllModuloConfigByModuloAndClienteAtivo(Modulo modulo) {
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlOxyRalronex())
        .path("/cliente/ativos/modulo-config/{modulo}")
        .buildAndExpand(modulo.getCodigo())
        .toUri();

    return restTemplate.exchange(uri, HttpMethod.GET, buildHeaders(),
        new ParameterizedTypeReference<List<ModuloConfigDTO>>() {
        }).getBody();
  }

  @Override
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  public RolesUsuarioDTO findAllRolesByUsuarioAndEntidadeAndModulo(UUID idUsuario,
      UUID idEntidade, Modulo modulo) {
    // Here the Modulo itself, not its codigo, is expanded into the path, so the server receives
    // its toString form.
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlCurrentTenant())
        .path("/usuario/{id}/entidades/{entidadeId}/modulos/{modulo}/roles")
        .buildAndExpand(idUsuario, idEntidade, modulo)
        .toUri();

    return restTemplate.exchange(uri, HttpMethod.GET,
            buildHeaders(TenantContextHolder.getCurrentTenantId()), RolesUsuarioDTO.class)
        .getBody();
  }

  @Override
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  public UsuarioDTO findUsuarioById(UUID idUsuario) {
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlCurrentTenant())
        .path("/usuario/{id}")
        .buildAndExpand(idUsuario)
        .toUri();

    return restTemplate
        .exchange(uri, HttpMethod.GET, buildHeaders(TenantContextHolder.getCurrentTenantId()),
            UsuarioDTO.class).getBody();
  }

  @Override
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  public Page<UsuarioDTO> findAllUsuarios(String search, Long page, Long size,
      Boolean showDisable) {
    // The search placeholder (and role in the next method) is filled only after encode(), which
    // then encodes the value strictly: a search of "a&b" goes out as a%26b instead of splitting
    // the query. page, size and showDisable are converted to strings directly, so a null one
    // throws NullPointerException before any request is sent.
    MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<>();
    queryParams.add("search", "{search}");
    queryParams.add("page", page.toString());
    queryParams.add("size", size.toString());
    queryParams.add("showDisable", showDisable.toString());

    // Unlike the per-user lookups, this list comes from the OxyRalronex base and carries no
    // tenantId header.
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlOxyRalronex())
        .path("/usuario")
        .queryParams(queryParams)
        .encode()
        .buildAndExpand(search)
        .toUri();

    return restTemplate.exchange(uri, HttpMethod.GET, buildHeaders(),
        new ParameterizedTypeReference<Page<UsuarioDTO>>() {
        }).getBody();
  }

  @Override
  @Retryable(maxAttempts = MAX_ATTEMPTS)
  public Slice<UsuarioDTO> findByGroupAndEntidadeAndRole(String search, UUID entidadeId,
      String role, Modulo modulo, Long page, Long size) {
    MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<>();
    queryParams.add("search", "{search}");
    queryParams.add("entidadeId", entidadeId.toString());
    queryParams.add("role", "{role}");
    // modulo is sent as its toString form. entidadeId is a plain UUID string and needs no
    // placeholder.
    queryParams.add("modulo", modulo.toString());
    queryParams.add("page", page.toString());
    queryParams.add("size", size.toString());

    // buildAndExpand fills placeholders by position, in the order they appear: search first, then
    // role.
    URI uri = UriComponentsBuilder.fromHttpUrl(getBaseUrlOxyRalronex())
        .path("/usuario/usuarios-entidade-role")
        .queryParams(queryParams)
        .encode()
        .buildAndExpand(search, role)
        .toUri();

    return restTemplate.exchange(uri, HttpMethod.GET, buildHeaders(),
        new ParameterizedTypeReference<Slice<UsuarioDTO>>() {
        }).getBody();
  }

  @Override
  public List<UsuarioEntidadeDTO> findAllEntidadesByUsuario(String idUsuario) {
    // idUsuario is a String and is spliced into the path by String.format. No retry applies to
    // this method.
    String url = String
        .format("%s/usuario/%s/entidades", getBaseUrlCurrentTenant(), idUsuario);

    return restTemplate.exchange(url, HttpMethod.GET,
        buildHeaders(TenantContextHolder.getCurrentTenantId()),
        new ParameterizedTypeReference<List<UsuarioEntidadeDTO>>() {
        }).getBody();
  }

  /**
   * Used for calls on the current tenant's base. Besides the JSON Content-Type and Accept headers
   * it adds the tenantId header. The entity holds headers only, because every request is a GET.
   */
  private <T> HttpEntity<T> buildHeaders(String tenantId) {
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON);
    headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
    headers.set("tenantId", tenantId);
    return new HttpEntity<>(headers);
  }

  /**
   * Variant for the OxyRalronex base, without a tenantId header.
   */
  private <T> HttpEntity<T> buildHeaders() {
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON);
    headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
    return new HttpEntity<>(headers);
  }

  /**
   * Fixed tenant used as the base no matter which tenant the thread holds.
   */
  private String getBaseUrlOxyRalronex() {
    return getBaseUrl(Tenant.of("OxyRalronex"));
  }

  private String getBaseUrlCurrentTenant() {
    // Fails fast with IllegalStateException when no tenant is bound to the thread.
    return getBaseUrl(Optional.ofNullable(TenantContextHolder.getTenant())
        .orElseThrow(IllegalStateException::new));
  }

  private String getBaseUrl(Tenant tenant) {
    KeycloakDeployment deployment = keycloakResolver.getKeycloakDeployment(tenant);
    // The base is authServerBaseUrl + "/realms/" + realm: server X with realm r gives X/realms/r,
    // and each method appends its own path to that.
    return String.format("%s/realms/%s", deployment.getAuthServerBaseUrl(), deployment.getRealm());
  }

}
