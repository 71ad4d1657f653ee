/*
 * Serves the portal's cost-view data over REST, each endpoint handing its input straight to one
 * method of the service and returning that method's result with status 200. The only state is the
 * injected service, and no endpoint needs another to be called first. Input reaches the service
 * unchanged as a raw query string, a filter body, or a search text with paging. Exceptions from
 * the service are not caught here, so they leave the handler as they are.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.custos.client.dto.CentroCustoDTO;
import br.com.ralronex.custos.client.dto.DivisorDTO;
import br.com.ralronex.custos.client.dto.IndicadorOficialDTO;
import br.com.ralronex.custos.client.dto.ObjetoCustoDTO;
import br.com.ralronex.custos.client.dto.VisaoCustoParamsDTO;
import br.com.ralronex.custos.client.dto.VisaoCustoPortalDTO;
import br.com.ralronex.custos.client.dto.cube.CubeJsResponse;
import br.com.ralronex.portaltransparencia.contabportal.service.VisaoCustoCubeOxyService;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Pageable;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring registers this controller only when the property ralronex.integradooxy equals "true". If
 * the property is missing or holds any other value, none of these paths are mapped.
 */
@RestController
@RequestMapping("/api/visao-custo-cube")
@ConditionalOnProperty(value = "ralronex.integradooxy", havingValue = "true")
@AllArgsConstructor
public class VisaoCustoCubeResource {

    /**
     * This is the only field and it is final, so Lombok's generated constructor takes it as its
     * single argument.
     */
    private final VisaoCustoCubeOxyService service;

    /**
     * The body is read as a raw string and forwarded without parsing, so its format is whatever
     * the service accepts.
     */
    @PostMapping("/portal-transparencia-visao-load")
    public ResponseEntity<CubeJsResponse> loadPortal(@RequestBody String cubeQuery) {
        // Nothing here checks the result, so a null from the service becomes a 200 response with
        // an empty body.
        return ResponseEntity.ok().body(service.loadPortal(cubeQuery));
    }

    /**
     * Shares its path with the GET below. POST carries filter parameters in the body; GET takes
     * none.
     */
    @PostMapping("/portal-transparencia-visao-custo-cube")
    public ResponseEntity<List<VisaoCustoPortalDTO>> postVisaoCustoCubePortalTransparenciaVisaoCustoCube(@RequestBody VisaoCustoParamsDTO params) {
        return ResponseEntity.ok().body(service.postVisaoCustoCubePortalTransparenciaVisaoCustoCube(params));
    }

    /**
     * This handler and the POST above share one path, and only the HTTP method separates them, so
     * a path change has to be made to both.
     */
    @GetMapping("/portal-transparencia-visao-custo-cube")
    public ResponseEntity<List<VisaoCustoPortalDTO>> findVisaoCustoCubePortalTransparenciaVisaoCustoCube() {
        // No filter or entity is passed, so every caller gets whatever the service returns for the
        // whole cube.
        return ResponseEntity.ok().body(service.findVisaoCustoCubePortalTransparenciaVisaoCustoCube());
    }
    
    /**
     * This lookup and the ones below take an optional search, null when absent, and page with the
     * request's Pageable.
     */
    @GetMapping("/centrocusto")
    public ResponseEntity<EloPage<CentroCustoDTO>> findAllCentroCusto(@RequestParam(value = "search", required = false) String search, Pageable pageable) {
        return ResponseEntity.ok().body(service.findAllCentroCusto(search, pageable));
    }

    /**
     * This handler, the divisor lookup and the official-indicator lookup follow the same pattern
     * as the cost-centre lookup, each calling its own service method.
     */
    @GetMapping("/objetocusto")
    public ResponseEntity<EloPage<ObjetoCustoDTO>> findAllObjetoCusto(@RequestParam(value = "search", required = false) String search, Pageable pageable) {
        return ResponseEntity.ok().body(service.findAllObjetoCusto(search, pageable));
    }

    @GetMapping("/divisor")
    public ResponseEntity<EloPage<DivisorDTO>> findAllDivisor(@RequestParam(value = "search", required = false) String search, Pageable pageable) {
        return ResponseEntity.ok().body(service.findAllDivisor(search, pageable));
    }

    @GetMapping("/indicador-oficial")
    public ResponseEntity<EloPage<IndicadorOficialDTO>> findAllIndicadorOficial(@RequestParam(value = "search", required = false) String search, Pageable pageable) {
        return ResponseEntity.ok().body(service.findAllIndicadorOficial(search, pageable));
    }
}
