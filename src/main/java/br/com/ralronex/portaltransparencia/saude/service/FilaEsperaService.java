/*
 * Queries the external health system's waiting lists: all lists, the lists tied to one patient's
 * CNS, and the patients queued in one list by id. Each method checks the enabled flag and base
 * URL, sends a GET through the injected RestTemplate and wraps the returned JSON array in a list.
 * A failed check or a 4xx reply yields an empty mutable list; 5xx and connection errors propagate.
 * On success the list is a fixed-size view over the response array, so callers cannot add or
 * remove entries.
 */
package br.com.ralronex.portaltransparencia.saude.service;

import br.com.ralronex.portaltransparencia.saude.domain.dto.FilaEsperaDTO;
import br.com.ralronex.portaltransparencia.saude.domain.dto.PacienteFilaEsperaDTO;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriUtils;

@Service
public class FilaEsperaService {
    private final RestTemplate restTemplate;
    @Value("${ralronex.sistemaSaude.url:}")
    private String urlSaude;

    @Value("${ralronex.sistemaSaude.enabled:false}")
    private Boolean sistemaSaude;

    public FilaEsperaService(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public List<FilaEsperaDTO> findFilasEpera() {
        if (!Boolean.FALSE.equals(sistemaSaude) && !urlSaude.isEmpty()) {
            URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/filadeespera/", urlSaude));
            RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
            try {
                ResponseEntity<FilaEsperaDTO[]> responseEntity =
                        restTemplate.exchange(requestEntity, FilaEsperaDTO[].class);
                // Without requireNonNull a null body still fails, as Arrays.asList throws
                // NullPointerException on a null array.
                return Arrays.asList(responseEntity.getBody());
            } catch (HttpClientErrorException e) {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    public List<FilaEsperaDTO> findFilasEperaCns(String cns) {
        if (!Boolean.FALSE.equals(sistemaSaude) && !urlSaude.isEmpty()) {
            // the CNS is encoded so it stays a single path segment
            URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/filadeespera/usuariocns/%s", urlSaude,
                    UriUtils.encodePathSegment(cns, StandardCharsets.UTF_8)));
            // The encoded form reaches the server unchanged: a CNS of a/b is sent as a%2Fb, since
            // URI.create does not re-encode and RestTemplate uses the URI as given.
            RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
            try {
                ResponseEntity<FilaEsperaDTO[]> responseEntity =
                        restTemplate.exchange(requestEntity, FilaEsperaDTO[].class);
                return Arrays.asList(responseEntity.getBody());
            } catch (HttpClientErrorException e) {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    public List<PacienteFilaEsperaDTO> findPacientesDaFila(Long id) {
        if (!Boolean.FALSE.equals(sistemaSaude) && !urlSaude.isEmpty()) {
            // With id 5 the URI ends in filadeespera/5, next to the list-all endpoint
            // filadeespera/; a null id is formatted as the text null.
            URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/filadeespera/%d", urlSaude, id));
            RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
            try {
                ResponseEntity<PacienteFilaEsperaDTO[]> responseEntity =
                        restTemplate.exchange(requestEntity, PacienteFilaEsperaDTO[].class);
                // The answer is an array of patients in the list, not of lists.
                return Arrays.asList(responseEntity.getBody());
            } catch (HttpClientErrorException e) {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }
}
