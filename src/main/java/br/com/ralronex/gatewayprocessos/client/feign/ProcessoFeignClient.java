package br.com.ralronex.gatewayprocessos.client.feign;

import br.com.ralronex.gatewayprocessos.client.dto.IncluirDocumentoByteDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Documents of processes, through the process gateway; the call returns when the document is in.
 */
@FeignClient(name = "gateway-processos", contextId = "processoFeignClient", path = "/api/processos",
		url = "${eureka-host:http://localhost:8761}/gateway-processos-api")
public interface ProcessoFeignClient {

	@PostMapping("/documentos")
	void incluirDocumentoByte(@RequestBody IncluirDocumentoByteDTO documento);
}
