/*
 * Declares the Feign calls that open and look up SEI processes through the process gateway, under
 * /api/sei/processos on a base URL built from the eureka-host setting; the
 * EnableGatewayProcessosClient annotation registers it with the shared Feign configuration.
 */
package br.com.ralronex.gatewayprocessos.client.feign;

import br.com.ralronex.gatewayprocessos.client.dto.IncluirProcessoSEIDTO;
import br.com.ralronex.gatewayprocessos.client.dto.NovoProcessoDTO;
import br.com.ralronex.gatewayprocessos.client.dto.ProcessoDTO;
import br.com.ralronex.gatewayprocessos.client.dto.ProcessoParams;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Processes in SEI, through the process gateway.
 */
@FeignClient(name = "gateway-processos", contextId = "processoSEIFeignClient", path = "/api/sei/processos",
		url = "${eureka-host:http://localhost:8761}/gateway-processos-api")
public interface ProcessoSEIFeignClient {

	/**
	 * POST to the base path with the request as the body; the gateway's reply is decoded into the
	 * new process's id, number and access link.
	 */
	@PostMapping
	NovoProcessoDTO create(@RequestBody IncluirProcessoSEIDTO processo);

	@GetMapping
	ProcessoDTO find(@SpringQueryMap ProcessoParams params);
}
