/*
 * REST endpoints that delegate every request to two Feign clients for the official gazette. They
 * offer a paged search of published issues, the download URL of one issue, and the configured
 * start year. They also stream an issue's audio bytes straight into the servlet response. No
 * endpoint keeps state between requests.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.resource;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.diariooficial.client.feign.DiarioOficialGeneralConfigFeing;
import br.com.ralronex.diariooficial.client.feign.PublicationFeign;
import br.com.ralronex.diariooficial.dto.PublicationDTO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.apache.commons.io.IOUtils;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/api/legislacao/diarios-oficiais")
public class DiarioOficialResource {

    private final PublicationFeign publicationFeign;

    private final DiarioOficialGeneralConfigFeing diarioOficialGeneralConfigFeing;

    /**
     * search is optional and is passed on as null when absent; Spring builds the Pageable from the
     * page, size and sort request parameters.
     */
    @GetMapping("/publicados")
    public ResponseEntity<EloPage<PublicationDTO>> findAllDiariosPublicados(
        @RequestParam(value = "search", required = false) final String search, final Pageable pageable) {
        return ResponseEntity.ok(publicationFeign.findAllBy(search, pageable));
    }

    @GetMapping("/url-download/{id}")
    public ResponseEntity<String> getUrlDownload(@PathVariable("id") final UUID id) {
        // Marked text/plain so the URL string is written as-is rather than as a JSON string
        // literal.
        return ResponseEntity.ok().contentType(MediaType.TEXT_PLAIN).body(publicationFeign.getUrlToDownload(id));
    }
    
    @GetMapping("/get-start-year")
    public ResponseEntity<Integer> getStartYear() {
        return ResponseEntity.ok(diarioOficialGeneralConfigFeing.getStartYear());
    }

    /**
     * The audio is written directly to the servlet output, and the empty 200 ResponseEntity only
     * completes the call; headers must be set before the copy, because once the body starts they
     * can no longer change.
     */
    @GetMapping("/text-to-speech/{id}")
    public ResponseEntity<Void> getTextToSpeech(@PathVariable("id") final UUID id, final HttpServletResponse response)
        throws URISyntaxException, IOException, InterruptedException {

        // response is not URL, it's Byte Array
        final byte[] bytes = publicationFeign.textToSpeech(id);

        response.setContentType("audio/ogg");
        response.setHeader("Content-Length", String.valueOf(bytes.length));
        // 2592000 seconds is 30 days (30 × 86400), so clients may reuse the audio for a month.
        response.setHeader("cache-control", "max-age=2592000");
        // The etag is derived only from the byte count.
        response.setHeader("etag", String.valueOf(bytes.length));

        final InputStream in = new ByteArrayInputStream(bytes);

        IOUtils.copy(in, response.getOutputStream());

        return ResponseEntity.ok().build();
    }
}
