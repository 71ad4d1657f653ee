/*
 * Declares a Feign client for the rest/arquivos resource of the unico-api service. It can create a
 * record from JSON or upload a file, search with an RSQL expression, fetch one record by id and
 * delete one by id.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.EloArquivoDTO;
import br.com.ralronex.unico.page.EloPage;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * PessoaFeignClient also uses the name unico-api, so a distinct contextId keeps the two clients'
 * Spring beans and settings apart.
 */
@FeignClient(name="unico-api", contextId="unicoArquivoFeignClient")
public interface ArquivoFeignClient {
	
	/**
	 * This method and postFile share the same path and HTTP method; the consumes value sets the
	 * Content-Type, so the server gets JSON here and a multipart form there.
	 */
	@RequestMapping(value="rest/arquivos",
			method=RequestMethod.POST, consumes="application/json")
	EloArquivoDTO post(@RequestBody EloArquivoDTO arquivo);
	
	/**
	 * The file is the request body, and dataCriacao is sent as a query parameter string whose
	 * format is up to the caller.
	 */
	@RequestMapping(value="rest/arquivos",
			method=RequestMethod.POST, consumes="multipart/form-data")
	Long postFile(MultipartFile arquivo, @RequestParam("dataCriacao") String dataCriacao);
	
	/**
	 * Because search is required, a null value cannot be left out of the request; results come
	 * back as one EloPage.
	 */
	@RequestMapping(value="rest/arquivos", method=RequestMethod.GET)
	EloPage<EloArquivoDTO> findByRSQL(@RequestParam(value = "search", required=true) String search);

	@RequestMapping(value="rest/arquivos/{id}", method=RequestMethod.GET)
	EloArquivoDTO get(@PathVariable("id") Long id);
	
	@RequestMapping(value="rest/arquivos/{id}", method=RequestMethod.DELETE)
	void del(@PathVariable("id") Long id);

}
