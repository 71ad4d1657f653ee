/*
 * Declares a Feign HTTP client for a remote service's item endpoints; Spring Cloud OpenFeign
 * builds the implementation, and each method sends one request under the shared base URL.
 */
package br.com.ralronex.almoxarifado.client;

import br.com.ralronex.almoxarifado.dto.ItemDTO;
import br.com.ralronex.core.utils.EloPage;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "itens", url = "${almoxarifado-host:http://localhost:8761}/almoxarifado-api")
public interface ItemClient {
	/**
	 * Takes the same parameters as findAll but calls the full-text path; search and fields are
	 * optional, so null values can be passed.
	 */
	@GetMapping(value = "api/itens/full-text")
	EloPage<ItemDTO> findAllFullText(Pageable pageable, @RequestParam(value = "search", required = false) String search,
			@RequestParam(value = "fields", required = false) String fields);

	@GetMapping(value = "api/itens")
	EloPage<ItemDTO> findAll(Pageable pageable, @RequestParam(value = "search", required = false) String search,
			@RequestParam(value = "fields", required = false) String fields);

	/**
	 * The id is sent as a String path segment.
	 */
	@GetMapping(value = "api/itens/{id}")
	ItemDTO findOne(@PathVariable(value = "id") String id);

	/**
	 * Sends the item as the POST request body and maps the response to an ItemDTO.
	 */
	@RequestMapping(value = "api/itens/adicionar-item", method = RequestMethod.POST)
	ItemDTO saveItem(@RequestBody ItemDTO item);
}
