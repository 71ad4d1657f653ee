/*
 * REST endpoints for the carta de serviços. Each read is mapped on both an /api and an /admin
 * path, while create, update and delete exist only under /admin. Records are keyed by a composite
 * CartaServicosPK of entidade and id, and CartaServicosConverter maps between entity and DTO in
 * both directions. The filtered listing and the export share findByEntidadeAndFiltro, with
 * entidade read from a request header.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicos;
import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicosPK;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CartaServicosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.converter.CartaServicosConverter;
import br.com.ralronex.portaltransparencia.contabportal.service.CartaServicosService;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.reportexport.exporter.ReportParam;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
public class CartaServicosResource {
	private final CartaServicosService cartaServicosService;
	private final BaseExport baseExport;

	public CartaServicosResource(CartaServicosService cartaServicosService, BaseExport baseExport) {
		this.cartaServicosService = cartaServicosService;
		this.baseExport = baseExport;
	}

	/**
	 * entidade comes from a header and filtro is a required query parameter; the unpaged entity
	 * list is returned without going through the DTO converter.
	 */
	@GetMapping({ "/api/carta-servicos", "/admin/carta-servicos" })
	public ResponseEntity<List<CartaServicos>> findByEntidade(@RequestHeader("entidade") Long entidade,
			@RequestParam("filtro") String filtro) {
		return ResponseEntity.ok(cartaServicosService.findByEntidadeAndFiltro(entidade, filtro));
	}

	@GetMapping({ "/api/carta-servicos/report/{exportType}", "/admin/carta-servicos/report/{exportType}" })
	public ModelAndView findByEntidadeExport(@PathVariable String exportType, @RequestHeader("entidade") Long entidade,
			@RequestParam("filtro") String filtro, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		ReportParam<CartaServicos> param = new ReportParam<>();
		param.setReportTitle("Listagem de Carta de Serviços aos Usuários");
		param.setClazzDTO(CartaServicos.class);
		param.setFields("titulo,descricao");
		float[] fieldsPerc = { 6.0f, 4.0f };
		param.setWidthsFieldsPerc(fieldsPerc);
		int[] fieldTab = { 300, 200 };
		param.setWidthsFieldsTab(fieldTab);
		// The whole filtered list is wrapped in a single PageImpl, so the export holds every match
		// in one page regardless of its size.
		param.setPage(new PageImpl<CartaServicos>(cartaServicosService.findByEntidadeAndFiltro(entidade, filtro)));

		param.setRequest(request);
		param.setResponse(response);
		// The exportType path segment picks the output format.
		param.setReportType(exportType);
		return baseExport.toExport(param);
	}

	/**
	 * This overload shares a name with the header-based listing but has its own path: entidade
	 * comes from the URL here, and the result is paged and converted to DTOs.
	 */
	@GetMapping({ "/api/carta-servicos/entidade/{entidade}", "/admin/carta-servicos/entidade/{entidade}" })
	public ResponseEntity<Page<CartaServicosDTO>> findByEntidade(@PathVariable("entidade") Long entidade,
			Pageable page) {
		return ResponseEntity
				.ok(cartaServicosService.findByEntidade(entidade, page).map(CartaServicosConverter::toDTO));
	}

	@PostMapping("/admin/carta-servicos")
	public ResponseEntity<CartaServicosDTO> save(@RequestBody CartaServicosDTO cartaServicosDTO)
			throws URISyntaxException {
		// The DTO becomes a new entity and the saved result is converted back, so the response
		// carries whatever save returned.
		CartaServicos cartaServicos = cartaServicosService
				.save(CartaServicosConverter.toEntity(cartaServicosDTO));
		
		return ResponseEntity.created(new URI("")).body(CartaServicosConverter.toDTO(cartaServicos));
	}

	/**
	 * id and entidade are bound from query parameters by name, and the params condition requires
	 * both to be present for this mapping to match.
	 */
	@PutMapping(value = "/admin/carta-servicos", params = { "id", "entidade" })
	public ResponseEntity<CartaServicosDTO> update(@RequestBody CartaServicosDTO cartaServicosDTO, Long id,
			Long entidade) {
		// The key is built with entidade first and id second, the same constructor order used in
		// all three lookups in this class.
		CartaServicosPK cartaServicosPK = new CartaServicosPK(entidade, id);
		CartaServicos cartaServicos = cartaServicosService.findOne(cartaServicosPK);
		if (Objects.isNull(cartaServicos)) {
			// An unknown key throws RestException.notFound here, while remove and findOne answer
			// with a plain not-found response instead.
			throw RestException.notFound();
		}
		
		// The DTO's values are copied onto the loaded entity, which is then saved, so the update
		// works on the stored record rather than on a fresh one.
		CartaServicosConverter.insertDTOtoEntity(cartaServicosDTO, cartaServicos);

		return ResponseEntity.ok( CartaServicosConverter.toDTO(cartaServicosService.save(cartaServicos)));
	}

	@DeleteMapping(value = "/admin/carta-servicos", params = { "id", "entidade" })
	public ResponseEntity<Void> remove(Long id, Long entidade) {
		CartaServicosPK cartaServicosPK = new CartaServicosPK(entidade, id);
		CartaServicos cartaServicos = cartaServicosService.findOne(cartaServicosPK);
		if (Objects.isNull(cartaServicos)) {
			return ResponseEntity.notFound().build();
		}

		// remove receives the loaded entity, not the key, so the lookup above must succeed first.
		cartaServicosService.remove(cartaServicos);
		return ResponseEntity.ok().build();
	}

	@GetMapping(value = { "/api/carta-servicos", "/admin/carta-servicos" }, params = { "id", "entidade" })
	public ResponseEntity<CartaServicosDTO> findOne(Long id, Long entidade) {
		CartaServicosPK cartaServicosPK = new CartaServicosPK(entidade, id);
		CartaServicos cartaServicos = cartaServicosService.findOne(cartaServicosPK);
		if (Objects.isNull(cartaServicos)) {
			return ResponseEntity.notFound().build();
		}
	
		return ResponseEntity.ok( CartaServicosConverter.toDTO(cartaServicos));
	}
}
