/*
 * Serves the cedidos list and its export under /api/cedidos, delegating both to CedidoService. The
 * list call copies the entidade and exercicio headers into the bound FindCedidoParams before a
 * paged search. The export hands the request, response, params, client Pageable and the configured
 * report row limit to the service, which builds the returned ModelAndView.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CedidoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindCedidoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.CedidoService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/cedidos")
@CrossOrigin
public class CedidoResource {

    private final CedidoService service;
    private final RalronexProperties ralronexProperties;

    @Autowired
    public CedidoResource(CedidoService service, RalronexProperties ralronexProperties) {
        this.service = service;
        this.ralronexProperties = ralronexProperties;
    }

    @GetMapping
    public ResponseEntity<Page<CedidoDTO>> findCedidos(@RequestHeader("entidade") Long entidade,
                                                       @RequestHeader("exercicio") Long exercicio,
                                                       @Valid FindCedidoParams params,
                                                       Pageable pageable) {

        params.setEntidade(entidade);
        params.setExercicio(exercicio);

        return ResponseEntity.ok(service.findCedidos(params, pageable));
    }

    @GetMapping("/report")
    public ModelAndView findCedidosExport(HttpServletRequest request,
                                          HttpServletResponse response,
                                          @Valid FindCedidoParams params,
                                          Pageable pageable) throws Throwable {

        // No header is read here, so entidade and exercicio come only from query-string binding;
        // the row cap is the same report setting the cargo exports read.
        return service.exportReport(request, response, params, pageable, ralronexProperties.getReport().getMaximoRegistros());
    }
}
