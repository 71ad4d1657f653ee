/*
 * REST endpoints under /api/cedidos that return paged CedidoDTO results and exports from
 * CedidoService. @CrossOrigin applies Spring's default cross-origin settings to both handlers.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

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

@CrossOrigin
@RestController
@RequestMapping("/api/cedidos")
public class CedidoResource {

    private final CedidoService service;

    @Autowired
    public CedidoResource(CedidoService service) {
        this.service = service;
    }

    /**
     * Both headers are required and overwrite any entidade or exercicio bound from query
     * parameters before the params reach the service.
     */
    @GetMapping
    public ResponseEntity<Page<CedidoDTO>> findCedidos(@RequestHeader("entidade") Long entidade,
                                                       @RequestHeader("exercicio") Long exercicio,
                                                       @Valid FindCedidoParams params,
                                                       Pageable pageable) {
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        return ResponseEntity.ok(service.findCedidos(params, pageable));
    }

    /**
     * The whole export, including building the report, is left to CedidoService.exportReport.
     */
    @GetMapping("/report")
    public ModelAndView findCedidosExport(HttpServletRequest request,
                                          HttpServletResponse response,
                                          @Valid FindCedidoParams params,
                                          Pageable pageable) throws Throwable {
        // No header values are copied here, so params carries only what was bound from the query
        // string.
        return service.exportReport(request, response, params, pageable);
    }
}
