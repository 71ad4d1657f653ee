/*
 * Feign client that fetches every legal-document kind from the unico service in one unpaged call,
 * using the shared FeignConfig client name and URL.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.TipoLeiDocumentoDTO;
import br.com.ralronex.unico.config.FeignConfig;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Kinds of legal document (law, decree, ordinance...) of the unico registry.
 */
@FeignClient(name = FeignConfig.CLIENT_NAME, contextId = "tipoLeiDocumentoFeignClient", url = FeignConfig.URL)
public interface TipoLeiDocumentoFeignClient {

	/**
	 * Takes no filter and no paging, so the whole list comes back.
	 */
	@GetMapping("rest/tipos-lei-documento")
	List<TipoLeiDocumentoDTO> findTiposDocumentoLegal();
}
