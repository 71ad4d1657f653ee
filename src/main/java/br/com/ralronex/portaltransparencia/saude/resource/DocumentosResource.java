/*
 * Serves health documents under api/documentos-saude. The root GET returns the DocumentoDTO list
 * from DocumentosService as JSON with status 200. A GET with an id streams one document's stored
 * file as PDF.
 */
package br.com.ralronex.portaltransparencia.saude.resource;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.utils.web.ResponseUtils;
import br.com.ralronex.portaltransparencia.saude.domain.dto.DocumentoDTO;
import br.com.ralronex.portaltransparencia.saude.service.DocumentosService;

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
@RequestMapping("api/documentos-saude")
public class DocumentosResource {

    private final DocumentosService documentosService;

    public DocumentosResource(DocumentosService documentosService) {
        this.documentosService = documentosService;
    }

    @GetMapping
    public ResponseEntity<List<DocumentoDTO>> findDocumentos() {
        return ResponseEntity.ok(documentosService.findDocumentos());
    }

    /**
     * The file is written directly to the servlet response rather than returned in a
     * ResponseEntity.
     */
    @GetMapping("/{id}")
    public void getArquivo(@PathVariable Long id, HttpServletResponse response) throws IOException {

        DocumentoDTO file = documentosService.getArquivo(id);

        // The DTO's Base64 text is decoded into raw bytes and sent under its stored name; if
        // either the DTO or its content is null, a not-found RestException is thrown instead.
        if (Objects.nonNull(file) && Objects.nonNull(file.getArquivo()))
            ResponseUtils.writePdfToResponse(response, Base64.getDecoder().decode(file.getArquivo()), file.getNome());
        else
            throw RestException.notFound("Arquivo não encontrado!");
    }

}
