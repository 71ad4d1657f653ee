/*
 * Thin GET controller for emenda parlamentar empenho movements: a paged list, its totals and a
 * file export. Each endpoint validates the bound EmendaParlamentarEmpenhoListParams with @Valid
 * before the single service is called. Lombok's @RequiredArgsConstructor generates the constructor
 * that injects the final service field.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarEmpenhoListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarEmpenhoTotalDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarContabilidadeEmpenhoService;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarEmpenhoListParams;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/emendas-parlamentares/contabilidade/empenhos")
@RequiredArgsConstructor
public class EmendaParlamentarContabilidadeEmpenhoResource {

    private final EmendaParlamentarContabilidadeEmpenhoService service;

    @GetMapping("/movimentacoes")
    public ResponseEntity<Page<EmendaParlamentarEmpenhoListDTO>> getMovimentacoes(@Valid EmendaParlamentarEmpenhoListParams params,
        Pageable pageable) {
        return ResponseEntity.ok(service.getMovimentacoes(params, pageable));
    }

    /**
     * Takes the same validated filters without a Pageable and returns a single totals DTO.
     */
    @GetMapping("/movimentacoes/totalizadores")
    public ResponseEntity<EmendaParlamentarEmpenhoTotalDTO> getTotalizadores(@Valid EmendaParlamentarEmpenhoListParams params) {
        return ResponseEntity.ok(service.getTotalizadores(params));
    }

    /**
     * exportType is a required query parameter bound separately from params. The raw servlet
     * request and response go to the service, which builds the ModelAndView for the export.
     */
    @GetMapping("/report")
    public ModelAndView export(HttpServletRequest request, HttpServletResponse response, @Valid EmendaParlamentarEmpenhoListParams params,
        @RequestParam("exportType") String exportType, Pageable pageable) throws Throwable {
        return service.export(request, response, params, exportType, pageable);
    }

}
