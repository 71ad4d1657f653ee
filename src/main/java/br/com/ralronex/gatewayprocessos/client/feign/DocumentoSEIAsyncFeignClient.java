package br.com.ralronex.gatewayprocessos.client.feign;

import br.com.ralronex.gatewayprocessos.client.dto.IncluirDocumentoByteAsyncDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Documents added to SEI processes in the background: the gateway accepts the document and adds
 * it later.
 */
@FeignClient(name = "gateway-processos", contextId = "documentoSEIAsyncFeignClient", path = "/api/sei/documentos",
		url = "${eureka-host:http://localhost:8761}/gateway-processos-api")
public interface DocumentoSEIAsyncFeignClient {

	@PostMapping("/async")
	void incluirDocumentoAsync(@RequestBody IncluirDocumentoByteAsyncDTO documento);
}
