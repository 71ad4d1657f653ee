/*
 * Declares the Feign calls to the portal convenio endpoints of the atos service, rooted at
 * /api/portal-transparencia/convenios under atos-api on the eureka-host address, or localhost:8761
 * when that property is unset. The listing returns one page, chosen through Pageable, as an
 * EloPage; the other calls fetch one convenio or its aditivos, anexos, remuneracoes, situacoes,
 * saldos and the convenio types. Under Spring's and Jackson's default conversion, enum parameters
 * and results cross the wire by constant name, not by their numeric code.
 */
package br.com.ralronex.atos.client;

import br.com.ralronex.atos.client.dto.ConvenioAditivoDTO;
import br.com.ralronex.atos.client.dto.ConvenioAnexoDTO;
import br.com.ralronex.atos.client.dto.ConvenioPortalDTO;
import br.com.ralronex.atos.client.dto.ConvenioRemuneracaoDTO;
import br.com.ralronex.atos.client.dto.ConvenioSaldoDTO;
import br.com.ralronex.atos.client.dto.ConvenioSituacaoPortalDTO;
import br.com.ralronex.atos.client.enums.TipoConvenio;
import br.com.ralronex.atos.client.enums.TipoMovimentoValor;
import br.com.ralronex.core.utils.EloPage;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Agreements (convenios) and subsidies of the atos service, as the portal shows them.
 */
@FeignClient(name = "atos", path = "/api/portal-transparencia/convenios",
		url = "${eureka-host:http://localhost:8761}/atos-api")
public interface AtosFeignClient {

	/**
	 * search is an RSQL expression, added to the entidade and exercicio filters.
	 */
	@GetMapping
	EloPage<ConvenioPortalDTO> findAllBySearch(@RequestParam("entidade") Long entidade,
											   @RequestParam("exercicio") Long exercicio,
											   @RequestParam(value = "search", required = false, defaultValue = "") String search,
											   Pageable pageable);

	/**
	 * Fetches one convenio by its own id, the same id that the sub-resource paths below take.
	 */
	@GetMapping("/{id}")
	ConvenioPortalDTO findConvenioById(@PathVariable("id") Long id);

	/**
	 * Here id is the convenio id; under /aditivos/{id} below it is the aditivo's own id, so the
	 * two must not be swapped.
	 */
	@GetMapping("/{id}/aditivos")
	List<ConvenioAditivoDTO> findAllConveniosAditivosByConvenioId(@PathVariable("id") Long convenioId);

	@GetMapping("/aditivos/{id}")
	ConvenioAditivoDTO findConvenioAditivoById(@PathVariable("id") Long id);

	/**
	 * The attachments of the convenio, without their bytes.
	 */
	@GetMapping("/{id}/anexos")
	List<ConvenioAnexoDTO> findAllConvenioAnexoByIdConvenio(@PathVariable("id") Long convenioId);

	/**
	 * One attachment with its file bytes.
	 */
	@GetMapping("/anexos/{id}/download")
	ConvenioAnexoDTO downloadConvenioAnexo(@PathVariable("id") Long id);

	@GetMapping("/{id}/remuneracoes")
	List<ConvenioRemuneracaoDTO> findAllRemuneracoesByConvenio(@PathVariable("id") Long convenioId);

	@GetMapping("/{id}/situacoes")
	List<ConvenioSituacaoPortalDTO> findAllSituacoesByConvenio(@PathVariable("id") Long convenioId);

	/**
	 * tipoMovimentoValor is sent by its constant name, such as PAGAMENTOS, not by its code 2.
	 */
	@GetMapping("/{id}/saldos")
	List<ConvenioSaldoDTO> findAllConvenioSaldoByIdConvenioAndTipoMovimentoValor(@PathVariable("id") Long convenioId,
																			   @RequestParam("tipoMovimentoValor") TipoMovimentoValor tipoMovimentoValor);

	/**
	 * Each returned name, such as CONVENIO, is mapped to its TipoConvenio constant.
	 */
	@GetMapping("/tipos")
	List<TipoConvenio> getTiposConvenios();
}
