/*
 * Declares an OpenFeign HTTP client whose implementation Spring builds at runtime; each method
 * sends a GET to the remote API and decodes the response body into its return type.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.io.ByteArrayInputStream;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "unico-entidades", url="${eureka-host:http://localhost:8761}/unico-api")
public interface EntidadeFeignClient {
    @GetMapping("api/entidades/{id}")
    EntidadeDTO findOne(@PathVariable("id") Long id);

    @GetMapping("api/entidades/principal/entidade")
    EntidadeDTO findEntidadePrincipal();

    @GetMapping("rest/entidades/principal/brasao")
    ByteArrayInputStream getBrasao();

    @GetMapping("rest/entidades/tenantId")
    String getTenantId();
}
