package br.com.ralronex.unico.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.TipoOcorrenciaDTO;
import br.com.ralronex.unico.config.FeignConfig;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Kinds of occurrence (sanction) that can be recorded against a person.
 */
@FeignClient(name = FeignConfig.CLIENT_NAME, contextId = "tipoOcorrenciaFeignClient", url = FeignConfig.URL)
public interface TipoOcorrenciaFeignClient {

	/**
	 * search is an RSQL expression; null lists every kind.
	 */
	@GetMapping("rest/tipos-ocorrencia")
	EloPage<TipoOcorrenciaDTO> findAll(@RequestParam(value = "search", required = false) String search,
									   @SpringQueryMap Pageable pageable);
}
