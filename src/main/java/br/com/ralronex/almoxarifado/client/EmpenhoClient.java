/*
 * Declares an HTTP client for the almoxarifado-api service; Spring Cloud OpenFeign turns each
 * method into a request and decodes the response into the DTO.
 */
package br.com.ralronex.almoxarifado.client;

import br.com.ralronex.almoxarifado.dto.ConferenciaEmpenhoDTO;
import br.com.ralronex.almoxarifado.dto.FindConferenciaEmpenhoDTO;
import br.com.ralronex.almoxarifado.dto.SaldoEmpenhoFrotasDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The base URL comes from the eureka-host property, or a local default, with /almoxarifado-api
 * appended.
 */
@FeignClient(name = "empenho", url = "${eureka-host:http://localhost:8761}/almoxarifado-api")
public interface EmpenhoClient {

	/**
	 * Sends the filter as the request body.
	 */
	@PostMapping(value = "api/empenhos/conferencia")
	List<ConferenciaEmpenhoDTO> findMovimentacoes(@RequestBody FindConferenciaEmpenhoDTO filtro);
	
	/**
	 * The empenhoId argument fills the path placeholder.
	 */
	@GetMapping(value = "api/empenhos/{empenhoId}/saldo-frotas")
	SaldoEmpenhoFrotasDTO findSaldoFrotas(@PathVariable("empenhoId") Long empenhoId);

}
