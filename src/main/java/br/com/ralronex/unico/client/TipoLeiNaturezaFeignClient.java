/*
 * Feign client that fetches every law nature from the unico service in one unpaged call, using the
 * shared FeignConfig client name and URL.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.TipoLeiNaturezaDTO;
import br.com.ralronex.unico.config.FeignConfig;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Natures of laws and acts of the unico registry.
 */
@FeignClient(name = FeignConfig.CLIENT_NAME, contextId = "tipoLeiNaturezaFeignClient", url = FeignConfig.URL)
public interface TipoLeiNaturezaFeignClient {

	/**
	 * Takes no filter and no paging, so the whole list comes back.
	 */
	@GetMapping("rest/tipos-lei-natureza")
	List<TipoLeiNaturezaDTO> findTiposNatureza();
}
