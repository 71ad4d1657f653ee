/*
 * Serves QuadroPessoalDTO lists under /api/quadro-pessoal and a report export, both delegating to
 * QuadroPessoalService with CargoParams bound from the request. The list endpoint copies the
 * entidade and exercicio headers onto the params before the call. The export instead passes the
 * caller's Pageable and the report row limit read from RalronexProperties, and leaves the bounding
 * of the output to the service.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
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

@RestController
@RequestMapping("/api/quadro-pessoal")
public class QuadroPessoalResource {

    private final RalronexProperties ralronexProperties;

	private final QuadroPessoalService quadroPessoalService;

    public QuadroPessoalResource(RalronexProperties ralronexProperties, QuadroPessoalService quadroPessoalService) {
        this.ralronexProperties = ralronexProperties;
        this.quadroPessoalService = quadroPessoalService;
    }

    /**
     * Matches only when a competencia query parameter is present. Header values overwrite any
     * entidade or exercicio bound from the query before the service call.
     */
    @GetMapping(params = "competencia")
    public ResponseEntity<List<QuadroPessoalDTO>> findQuadroPessoal(@RequestHeader("entidade") final Long entidade,
                                                                    @RequestHeader("exercicio") final Long exercicio,
                                                     @Valid CargoParams cargoParams) {

        cargoParams.setEntidade(entidade);
        cargoParams.setExercicio(exercicio);
        return ResponseEntity.ok(quadroPessoalService.findListQuadrosPessoal(cargoParams));
    }

	@GetMapping("/report")
    public ModelAndView findLeisAtosExport(HttpServletRequest request, HttpServletResponse response,
                                           @Valid CargoParams cargoParams,
                                           final Pageable pageable) throws Throwable{

        // The row limit is read from configuration on each request rather than from a constant.
        // The CargoParams go to the service exactly as bound from the query, because this handler
        // takes no headers.
        return quadroPessoalService.exportReport(request, response, cargoParams, pageable, ralronexProperties.getReport().getMaximoRegistros());
    }


}
