/*
 * Exposes read-only GET endpoints under api/conselhos that pass each request to ConselhoService.
 * Two routes return council DTO lists as JSON with status 200, and a third streams a stored
 * minutes file as PDF. For the file, the Base64 text held in the AtaDTO is decoded to bytes and
 * written with its name.
 */
package br.com.ralronex.portaltransparencia.saude.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.utils.web.ResponseUtils;
import br.com.ralronex.portaltransparencia.saude.domain.dto.AtaDTO;
import br.com.ralronex.portaltransparencia.saude.domain.dto.ConselhoMunicipalDTO;
import br.com.ralronex.portaltransparencia.saude.service.ConselhoService;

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
@RequestMapping("api/conselhos")
public class ConselhoResource {

    /**
     * Set once through the constructor and shared by every request; the controller keeps no other
     * state.
     */
    private final ConselhoService conselhoService;

    public ConselhoResource(ConselhoService conselhoService) {
        this.conselhoService = conselhoService;
    }

    @GetMapping(value = {"/{exercicio}"})
    public ResponseEntity<List<ConselhoMunicipalDTO>> findConselhos(@PathVariable Long exercicio) {
        return ResponseEntity.ok(conselhoService.findConselhos(exercicio));
    }

    /**
     * This returns a list even for one id, and the service lookup receives only the id, not the
     * exercicio segment.
     */
    @GetMapping(value = {"/{exercicio}/{id}"})
    public ResponseEntity<List<ConselhoMunicipalDTO>> findConselho(@PathVariable Long exercicio, @PathVariable Long id) {
        return ResponseEntity.ok(conselhoService.findConselho(id));
    }

    /**
     * A request such as /arquivo/7 also fits /{exercicio}/{id}; Spring prefers the pattern with
     * the literal segment, so it is handled here.
     */
    @GetMapping("/arquivo/{id}")
    public void getArquivo(@PathVariable Long id, HttpServletResponse response) throws IOException {

        AtaDTO file = conselhoService.getArquivo(id);

        // Bytes go straight into the servlet response, so nothing is returned; a null DTO or null
        // content becomes a not-found RestException.
        if (Objects.nonNull(file) && Objects.nonNull(file.getArquivo()))
            ResponseUtils.writePdfToResponse(response, Base64.getDecoder().decode(file.getArquivo()), file.getNome());
        else
            throw RestException.notFound("Arquivo não encontrado!");
    }

}
