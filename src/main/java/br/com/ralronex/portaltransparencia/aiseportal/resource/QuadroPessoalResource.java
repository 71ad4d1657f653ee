/*
 * Serves the staff-table (quadro de pessoal) endpoints under /api/quadro-pessoal, passing requests
 * to QuadroPessoalService. The list handler fills entity and exercise from headers into the bound
 * CargoParams. The report handler gives the whole export, including data loading, to the service.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.QuadroPessoalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.QuadroPessoalService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * The Class QuadroPessoalResource.
 */
@RestController
@RequestMapping("/api/quadro-pessoal")
public class QuadroPessoalResource {
	
	private final QuadroPessoalService quadroPessoalService;
	
	public QuadroPessoalResource(QuadroPessoalService quadroPessoalService) {
		this.quadroPessoalService = quadroPessoalService;
	}

	/**
	 * Only requests carrying a competencia query parameter reach this handler.
	 */
	@GetMapping(params = "competencia")
	public ResponseEntity<List<QuadroPessoalDTO>> findQuadroPessoal(@RequestHeader("entidade") Long entidade, @RequestHeader("exercicio") Long exercicio,
			@Valid CargoParams params) {
		// Header values replace any entidade or exercicio query parameters before the service
		// call.
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		return ResponseEntity.ok(quadroPessoalService.findListQuadrosPessoal(params));
	}
	
	/**
	 * The params are passed as bound, with no header values copied in, together with the client's
	 * Pageable.
	 */
	@GetMapping("/report")
    public ModelAndView findLeisAtosExport(HttpServletRequest request, HttpServletResponse response, @Valid CargoParams params, Pageable pageable) throws Throwable {
        return quadroPessoalService.exportReport(request, response, params, pageable);
    }
}
