/*
 * Declares a Feign client for the rest/pessoas resource of the unico-api service. It creates,
 * partly updates, searches, fetches and flags person records. Most calls take the Authorization
 * header value as an argument, so the caller supplies the credential on each request. Methods that
 * return ResponseEntity give the caller the HTTP status and headers as well as the body.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.core.json.update.JsonUpdatePartial;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.PessoaDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name="unico-api", contextId="pessoaFeignClient")
public interface PessoaFeignClient {
	
	/**
	 * The unannotated pessoa parameter becomes the request body.
	 */
	@RequestMapping(value="rest/pessoas", method=RequestMethod.POST)
	PessoaDTO savePessoa(@RequestHeader("Authorization") String authorization, PessoaDTO pessoa);
	
	/**
	 * The updates list is sent as a JSON Patch document, matching the consumes media type.
	 */
	@RequestMapping(method = RequestMethod.PATCH, value = "rest/pessoas/{id}", consumes = "application/json-patch+json")
    ResponseEntity<PessoaDTO> patch(
            @RequestBody List<JsonUpdatePartial> updates,
            @PathVariable("id") Long id,
            @RequestHeader("Authorization") String authorization);
	
	@RequestMapping(value="rest/pessoas", method=RequestMethod.GET)
	ResponseEntity<  EloPage<PessoaDTO> > findPessoaByRSQL(@RequestHeader("Authorization") String authorization,
			@RequestParam(value = "search", required=true) String search, @SpringQueryMap Pageable pageable);
	
	@RequestMapping(value="rest/pessoas/{id}", method=RequestMethod.GET)
	PessoaDTO findPessoaById(@RequestHeader("Authorization") String authorization,
			@PathVariable("id") Long id);
	
	
	/**
	 * This PUT and the one below have no body; the action comes only from the sub-path on the
	 * given id.
	 */
	@RequestMapping(method=RequestMethod.PUT, value = "rest/pessoas/{id}/protocolo")
	ResponseEntity<PessoaDTO> ativaProtocolo(@PathVariable("id") Long id, @RequestHeader("Authorization") String authorization);

	@RequestMapping(method=RequestMethod.PUT, value = "rest/pessoas/{id}/contribuinte")
	ResponseEntity<PessoaDTO> ativaContribuinte(@PathVariable("id") Long id, @RequestHeader("Authorization") String authorization);
	
	
	

}
