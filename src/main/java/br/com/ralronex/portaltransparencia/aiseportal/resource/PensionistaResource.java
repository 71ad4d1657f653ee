/*
 * Serves pensioner data under /api/pensionistas, with the lookup and paging done by
 * PensionistaService. Each handler copies the "entidade" and "exercicio" headers, and sometimes
 * path variables, into a bound ServidorParams before calling the service. Single-record lookups
 * turn an empty Optional into 404. The report endpoint passes the service a page supplier that
 * converts pensioner pages into servidor rows.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PensionistaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.service.PensionistaService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * The Class PensionistaResource.
 */
@RestController
@RequestMapping("/api/pensionistas")
public class PensionistaResource {

	private final PensionistaService pensionistaService;

	private static final Integer MAXIMO_REGISTROS_SERVIDORES = 15000;

	@Autowired
	public PensionistaResource(PensionistaService pensionistaService) {
		this.pensionistaService = pensionistaService;
	}

	/**
	 * A single path segment selects this handler; two segments go to getPensionistaPorVinculo.
	 */
	@GetMapping(value = "/{codigo}")
	public ResponseEntity<PensionistaDTO> getPensionista(@PathVariable Long codigo,
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@Valid ServidorParams servidorParams) {
		servidorParams.setEntidade(entidade);
		servidorParams.setExercicio(exercicio);
		// The path variable is set after binding, so it replaces any codigo query parameter.
		servidorParams.setCodigo(codigo);
		Optional<PensionistaDTO> servidor = pensionistaService.loadPensionista(servidorParams); 
		// An empty Optional becomes 404 with no body; otherwise the DTO is returned with 200.
		return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
	}

	@GetMapping
	public ResponseEntity<Page<PensionistaDTO>> loadPensionistas(@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, @Valid ServidorParams pensionistasParams, Pageable pageable) {
		pensionistasParams.setEntidade(entidade);
		pensionistasParams.setExercicio(exercicio);
		return ResponseEntity.ok(pensionistaService.loadPensionistas(pensionistasParams, pageable));
	}

	/**
	 * Here the second path segment is stored as matricula, not as codigo, and the first as
	 * vinculo. Both replace any query parameters with the same names.
	 */
	@GetMapping(value = "/{vinculo}/{codigo}")
	public ResponseEntity<PensionistaDTO> getPensionistaPorVinculo(@PathVariable String vinculo,@PathVariable Long codigo,
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@Valid ServidorParams servidorParams) {
		servidorParams.setEntidade(entidade);
		servidorParams.setExercicio(exercicio);
		servidorParams.setMatricula(codigo);
		servidorParams.setVinculo(vinculo);
		Optional<PensionistaDTO> servidor = pensionistaService.loadPensionista(servidorParams); 
		return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
	}	

	/**
	 * All seven listed query parameters are required for this mapping to match; a request missing
	 * any of them does not reach this handler.
	 */
	@GetMapping(value = "/vencimentos-descontos", params = {"matricula","anoCompetencia", "mesCompetencia","tipoEvento", "tipoFolha","codigoCalculo","entidadeOrigem"})
	public ResponseEntity<List<ServidorVencimentosDescontosDTO>> loadVencimentosEDescontosPensionista(
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio, @Valid ServidorParams servidorParams) {
		// The header entity goes into entidadeAise here, not into entidade as in the other
		// handlers.
		servidorParams.setEntidadeAise(entidade);
		servidorParams.setExercicio(exercicio);
		return ResponseEntity.ok(pensionistaService.loadVencimentoEDescontos(servidorParams));
	}

	/**
	 * Nothing from the headers is copied in, so the export relies only on the bound query
	 * parameters.
	 */
	@GetMapping("/report")
	public ModelAndView loadPensionistasExport(HttpServletRequest request, HttpServletResponse response,
			@Valid ServidorParams servidorParams, Pageable pageable) throws Throwable {
		// Each page the export requests is loaded with the same params and turned into servidor
		// DTOs by Page.map, which keeps the paging metadata.
		return pensionistaService.exportReport(request, response, servidorParams, pageable,
				pageRequest -> pensionistaService.loadPensionistas(servidorParams, pageRequest).map(ServidorDTOConverter::pensionistaToServidor));
	}

}
