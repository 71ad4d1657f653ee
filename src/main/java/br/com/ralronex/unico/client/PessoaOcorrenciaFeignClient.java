package br.com.ralronex.unico.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.PessoaOcorrenciaDTO;
import br.com.ralronex.unico.config.FeignConfig;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Occurrences (sanctions, suspensions) recorded against persons of the unico registry.
 */
@FeignClient(name = FeignConfig.CLIENT_NAME, contextId = "pessoaOcorrenciaFeignClient", url = FeignConfig.URL)
public interface PessoaOcorrenciaFeignClient {

	/**
	 * search is an RSQL expression over the occurrences; each one comes flattened with its person.
	 */
	@GetMapping("rest/pessoas-ocorrencias/dto")
	EloPage<PessoaOcorrenciaDTO> findAllToDTO(@RequestParam(value = "search", required = false) String search,
											  @SpringQueryMap Pageable pageable);
}
