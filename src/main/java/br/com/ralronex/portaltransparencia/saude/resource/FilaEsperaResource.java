/*
 * Read-only endpoints under api/filas-atendimento-saude return waiting-queue data from
 * FilaEsperaService as JSON with status 200. There is no file streaming or not-found handling
 * here, so whatever the service returns, including an empty list, is sent as is.
 */
package br.com.ralronex.portaltransparencia.saude.resource;

import br.com.ralronex.portaltransparencia.saude.domain.dto.FilaEsperaDTO;
import br.com.ralronex.portaltransparencia.saude.domain.dto.PacienteFilaEsperaDTO;
import br.com.ralronex.portaltransparencia.saude.service.FilaEsperaService;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/filas-atendimento-saude")
public class FilaEsperaResource {

    private final FilaEsperaService filaEsperaService;

    public FilaEsperaResource(FilaEsperaService filaEsperaService) {
        this.filaEsperaService = filaEsperaService;
    }

    @GetMapping
    public ResponseEntity<List<FilaEsperaDTO>> findFilasEspera() {
        return ResponseEntity.ok(filaEsperaService.findFilasEpera());
    }

    /**
     * Keeping cns a String passes the path value unchanged and preserves any leading zeros that a
     * numeric type would drop.
     */
    @GetMapping("/cns/{cns}")
    public ResponseEntity<List<FilaEsperaDTO>> findFilasEsperaFiltros(@PathVariable String cns) {
        return ResponseEntity.ok(filaEsperaService.findFilasEperaCns(cns));
    }

    /**
     * Here the id selects one queue, and the response lists that queue's patients rather than
     * queues.
     */
    @GetMapping("/{id}")
    public ResponseEntity<List<PacienteFilaEsperaDTO>> findPacientesDaFila(@PathVariable Long id) {
        return ResponseEntity.ok(filaEsperaService.findPacientesDaFila(id));
    }

}
