/*
 * Declares a Spring Cloud OpenFeign client. Each interface method sends an HTTP GET to the
 * patrimonio API and decodes the response body into its declared return type. The client keeps no
 * state, so every call is an independent remote request. Parameter objects are flattened into
 * query parameters by @SpringQueryMap, and UUIDs are placed in the path.
 */
package br.com.ralronex.patrimonio.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.FindExercicioOxyParams;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioAlienacaoOxy;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemBaixaOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemOxy;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioBemOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioDetalheOxyDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioEmpenhoPortalDTO;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioImovelMedidaOxy;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioImovelTipoDominioOxy;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioOxyParams;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.UltimaAtualizacaoOxyDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "bem", url = "${patrimonio-host:http://localhost:8761}/patrimonio-api")
public interface BemClient {

	/**
	 * search is optional, and when it is null it is left out of the query string.
	 */
	@GetMapping("api/bens-portal")
	EloPage<PatrimonioBemOxy> findAll(@RequestParam(value = "search", required = false) String search, Pageable pageable);

	/**
	 * The fields of params become query parameters, so the bem is identified by whatever params
	 * carries rather than by a path segment.
	 */
	@GetMapping("api/bens-portal/bem")
	PatrimonioBemOxy findById(@SpringQueryMap PatrimonioOxyParams params);

	@GetMapping("api/bens-portal/listagem")
	EloPage<PatrimonioBemOxyDTO> getListPatrimonioBem(@SpringQueryMap PatrimonioOxyParams patrimonioParams, Pageable pageable);

	@GetMapping("api/bens-portal/baixas")
	List<PatrimonioBemBaixaOxyDTO> findPatrimonioBemBaixa(@SpringQueryMap PatrimonioOxyParams patrimonioParams);

	@GetMapping("api/bens-portal/ultima-atualizacao")
	List<UltimaAtualizacaoOxyDTO> findUltimasAtualizacoes(@SpringQueryMap FindExercicioOxyParams patrimonioParamsExercicio);

	/**
	 * idBem is substituted into the URL path, the same pattern used by the medidas and dominios
	 * calls below.
	 */
	@GetMapping("api/bens-portal/{idBem}/locais")
	List<PatrimonioDetalheOxyDTO> findLocaisInferioresAoLocalAtualDoBem(@PathVariable("idBem") UUID idBem);

	/**
	 * Takes no arguments, so every call requests the same URL.
	 */
	@GetMapping("api/bens-portal/operacoes")
	List<PatrimonioAlienacaoOxy> findAllOperacoes();

	@GetMapping("api/bens-portal/empenhos")
	List<PatrimonioEmpenhoPortalDTO> findEmpenhos(@SpringQueryMap PatrimonioOxyParams patrimonioParams);

	@GetMapping("api/bens-portal/{idBem}/medidas")
	List<PatrimonioImovelMedidaOxy> findAllMedidas(@PathVariable("idBem") UUID idBem);

	@GetMapping("api/bens-portal/{idBem}/dominios")
	List<PatrimonioImovelTipoDominioOxy> findAllDominios(@PathVariable("idBem") UUID idBem);
}
