package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.domain.EntidadeDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Setting url bypasses lookup by name; eureka-host defaults to localhost:8761 and needs no
 * trailing slash before "/unico-api".
 */
@FeignClient(name = "unico-api",
		url = "${eureka-host:http://localhost:8761}" + "/unico-api")
public interface EntidadeFeignClient {

    /**
     * {@code GET  api/entidades/:id} : get the "id" entidade.
     *
     * @param id the id of the entidadeDTO to retrieve.
     * @return the {@link EntidadeDTO}.
     */
    @GetMapping("api/entidades/{id}")
    EntidadeDTO findOne(@PathVariable("id") Long id);
}
