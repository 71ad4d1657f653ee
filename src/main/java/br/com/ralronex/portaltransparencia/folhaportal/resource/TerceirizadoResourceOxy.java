/*
 * Serves terceirizados under /api/terceirizado either as a paged JSON listing or as an exported
 * report. Both endpoints require the exercicio query parameter and bind the remaining query
 * parameters into a PortalTransparenciaFiltroTerceirizadoDTO filter. The report endpoint does not
 * fetch data itself. Instead it passes the service a function that loads one page for a given
 * Pageable through the same loadTerceirizados call the listing uses, so the listing and the report
 * filter data the same way.
 */
package br.com.ralronex.portaltransparencia.folhaportal.resource;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroTerceirizadoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaTerceirizadoDTO;
import br.com.ralronex.portaltransparencia.folhaportal.service.TerceirizadoServiceOxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/terceirizado")
@AllArgsConstructor
public class TerceirizadoResourceOxy {

    private final TerceirizadoServiceOxy service;

    @GetMapping
    public ResponseEntity<Page<PortalTransparenciaTerceirizadoDTO>> getTerceirizados(@RequestParam(value = "exercicio") Long exercicio, Pageable pageable, PortalTransparenciaFiltroTerceirizadoDTO param) {
        Page<PortalTransparenciaTerceirizadoDTO> terceirizados = service.loadTerceirizados(exercicio, pageable, param);
        return ResponseEntity.ok(terceirizados);
    }

    @GetMapping("/report")
    public ModelAndView loadTerceirizadosExport(HttpServletRequest request, HttpServletResponse response,
                                                @RequestParam String exportType,
                                                @RequestParam(value = "exercicio") Long exercicio, @Valid PortalTransparenciaFiltroTerceirizadoDTO terceirizadosParam, Pageable pageable) throws Throwable {
        // The lambda captures exercicio and the filter and takes only a Pageable, which lets
        // exportReport request whatever pages it needs. exportType is required by default, so the
        // request fails binding before this line when it is missing.
        return service.exportReport(request, response, terceirizadosParam, exportType,
            page -> service.loadTerceirizados(exercicio, page, terceirizadosParam), pageable);
    }
}
