/*
 * Exposes three GET export endpoints for emendas parlamentares under the contabilidade report
 * path: municipais, federais and estaduais. They share one signature. Each validates
 * EmendaParlamentarContabilidadeListParams with @Valid, requires an exportType query parameter and
 * passes the servlet request and response plus the Pageable to its own method on the report
 * service, which produces the ModelAndView.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeReportService;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/emendas-parlamentares/contabilidade/report")
@RequiredArgsConstructor
public class EmendaParlamentarContabilidadeReportResource {

    private final EmendaParlamentarContabilidadeReportService reportService;

    /**
     * Municipal export. A missing exportType or invalid params stops the request before the
     * service runs.
     */
    @GetMapping("/municipais")
    public ModelAndView exportEmendasMunicipais(HttpServletRequest request, HttpServletResponse response,
        @Valid EmendaParlamentarContabilidadeListParams params, @RequestParam("exportType") String exportType, Pageable pageable)
        throws Throwable {
        return reportService.exportEmendasMunicipais(request, response, params, exportType, pageable);
    }

    /**
     * Federal export. Same inputs as the municipal one, but it delegates to exportEmendasFederais.
     */
    @GetMapping("/federais")
    public ModelAndView exportEmendasFederais(HttpServletRequest request, HttpServletResponse response,
        @Valid EmendaParlamentarContabilidadeListParams params, @RequestParam("exportType") String exportType, Pageable pageable)
        throws Throwable {
        return reportService.exportEmendasFederais(request, response, params, exportType, pageable);
    }

    /**
     * State export, delegating to exportEmendasEstaduais with the same inputs as the other two.
     */
    @GetMapping("/estaduais")
    public ModelAndView exportEmendasEstaduais(HttpServletRequest request, HttpServletResponse response,
        @Valid EmendaParlamentarContabilidadeListParams params, @RequestParam("exportType") String exportType, Pageable pageable)
        throws Throwable {
        return reportService.exportEmendasEstaduais(request, response, params, exportType, pageable);
    }

}
