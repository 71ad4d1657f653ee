/*
 * Reports access counters through TotalAcessoService: an overall total, a separate diario-oficial
 * total, and a paged report over a date range. Each handler only forwards to the service and wraps
 * the result in a 200 response.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.TotalAcesso;
import br.com.ralronex.portaltransparencia.contabportal.service.TotalAcessoService;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Endpoint para totalização e relatórios de acessos.
 */

@RestController
@RequestMapping({"/", "/admin"})
public class TotalAcessoResource {

    private final TotalAcessoService totalAcessoService;

    @Autowired
    public TotalAcessoResource(TotalAcessoService totalAcessoService) {
        this.totalAcessoService = totalAcessoService;
    }

    // The class is mapped to both "/" and "/admin", so this and each other handler answers at two
    // URLs, for example /totalacesso and /admin/totalacesso.
    @RequestMapping(method = RequestMethod.GET, value = "/totalacesso")
    public ResponseEntity<TotalAcesso> getTotalAcesso() {
        return ResponseEntity.ok(totalAcessoService.getTotalAcesso());
    }

    @RequestMapping(method = RequestMethod.GET, value = "/totalacessos-diario-oficial")
    public ResponseEntity<TotalAcesso> calculateTotalAcessoDiarioOficial() {
        return ResponseEntity.ok(totalAcessoService.calculateTotalAcessoDiarioOficial());
    }

    // Both dates are required and parsed in ISO yyyy-MM-dd form, so a missing or malformed one
    // fails binding before the service is called. Page number, size and sort come from the
    // standard Pageable query parameters.
    @RequestMapping(method = RequestMethod.GET, value = "/relatorio-acessos")
    public ResponseEntity<Page<TotalAcesso>> getRelatorioAcessos(
            @RequestParam("dataInicial") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataInicial,
            @RequestParam("dataFinal") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataFinal,
            Pageable pageable) {

        return ResponseEntity.ok(totalAcessoService.getRelatorioAcessos(dataInicial, dataFinal, pageable));
    }
}
