/*
 * Declares the calls to the cost allocation API, which Spring Cloud OpenFeign implements by
 * sending each one to its path under the custos-api root of the host in the eureka-host property,
 * or localhost:8761 when that is unset. The cube load passes the query text through unchanged as
 * the JSON body, the portal view methods exchange DTO lists, and the register searches take an
 * optional search text and a Pageable and answer with an EloPage.
 */
package br.com.ralronex.custos.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.custos.client.dto.CentroCustoDTO;
import br.com.ralronex.custos.client.dto.DivisorDTO;
import br.com.ralronex.custos.client.dto.IndicadorOficialDTO;
import br.com.ralronex.custos.client.dto.ObjetoCustoDTO;
import br.com.ralronex.custos.client.dto.VisaoCustoParamsDTO;
import br.com.ralronex.custos.client.dto.VisaoCustoPortalDTO;
import br.com.ralronex.custos.client.dto.cube.CubeJsResponse;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Cost allocation service: the cost views of the portal, the cube queries behind them and the
 * registers (cost centres, cost objects, divisors, official indicators) they are built from.
 */
@FeignClient(name = "custos-alocador", url = "${eureka-host:http://localhost:8761}/custos-api")
public interface AlocadorCustoFeignClient {

	/**
	 * The Cube.js query goes as the request body, unchanged.
	 */
	@PostMapping(value = "/api/portal-transparencia/cube/load", consumes = "application/json")
	CubeJsResponse loadPortal(@RequestBody String cubeQuery);

	/**
	 * Shares its path with the GET below; this form sends the view parameters in the body, while
	 * the GET sends none.
	 */
	@PostMapping("/api/portal-transparencia/visao-custo-cube")
	List<VisaoCustoPortalDTO> postVisaoCustoCubePortalTransparenciaVisaoCustoCube(@RequestBody VisaoCustoParamsDTO params);

	@GetMapping("/api/portal-transparencia/visao-custo-cube")
	List<VisaoCustoPortalDTO> findVisaoCustoCubePortalTransparenciaVisaoCustoCube();

	/**
	 * EloPage reads the answer through its setters, skipping unknown JSON fields and never reading
	 * sort, so the page comes back unsorted.
	 */
	@GetMapping("/api/centros-custo")
	EloPage<CentroCustoDTO> findAllCentroCusto(@RequestParam(value = "search", required = false) String search, Pageable pageable);

	@GetMapping("/api/objetos-custo")
	EloPage<ObjetoCustoDTO> findAllObjetoCusto(@RequestParam(value = "search", required = false) String search, Pageable pageable);

	@GetMapping("/api/divisores")
	EloPage<DivisorDTO> findAllDivisor(@RequestParam(value = "search", required = false) String search, Pageable pageable);

	/**
	 * Same search and paging contract as the three finds above.
	 */
	@GetMapping("/api/indicadores-oficiais")
	EloPage<IndicadorOficialDTO> findAllIndicadorOficial(@RequestParam(value = "search", required = false) String search, Pageable pageable);
}
