/*
 * Publishes professional schedules under api/escalas-profissionais through
 * EscalaProfissionalService. The root GET returns the schedule list, and a GET with an id
 * downloads one schedule file as PDF.
 */
package br.com.ralronex.portaltransparencia.saude.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.utils.web.ResponseUtils;
import br.com.ralronex.portaltransparencia.saude.domain.dto.EscalaDTO;
import br.com.ralronex.portaltransparencia.saude.service.EscalaProfissionalService;

import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/escalas-profissionais")
public class EscalaProfissionaisResource {

    private final EscalaProfissionalService escalaProfissionalService;

    public EscalaProfissionaisResource(EscalaProfissionalService escalaProfissionalService) {
        this.escalaProfissionalService = escalaProfissionalService;
    }

    /**
     * Returns the service's EscalaDTO list unchanged with status 200.
     */
    @GetMapping
    public ResponseEntity<List<EscalaDTO>> findEstabelecimentos() {
        return ResponseEntity.ok(escalaProfissionalService.findEstabelecimentos());
    }

    @GetMapping("/{id}")
    public void getArquivo(@PathVariable Long id, HttpServletResponse response) throws IOException {

        EscalaDTO file = escalaProfissionalService.getArquivo(id);

        // Both null checks are needed, because content missing from a found schedule would
        // otherwise reach the decoder as null. Base64 decoding throws IllegalArgumentException on
        // malformed text; valid text becomes the PDF bytes written under the DTO's name.
        if (Objects.nonNull(file) && Objects.nonNull(file.getArquivo()))
            ResponseUtils.writePdfToResponse(response, Base64.getDecoder().decode(file.getArquivo()), file.getNome());
        else
            throw RestException.notFound("Arquivo não encontrado!");
    }

}
