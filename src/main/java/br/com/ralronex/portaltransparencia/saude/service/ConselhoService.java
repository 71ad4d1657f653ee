/*
 * Fetches municipal council records and meeting-minute files from the external health system over
 * HTTP GET, and maps each JSON array response onto DTO arrays. Both list lookups follow one
 * pattern: check the enabled flag and base URL, build the URI from the base URL plus a fixed path
 * and a number, exchange it through the injected RestTemplate, then turn the body into a list.
 * getArquivo skips that check and lets every error reach its caller. The URL and flag are
 * field-injected after construction, so they are only set once Spring has finished wiring the
 * bean.
 */
package br.com.ralronex.portaltransparencia.saude.service;

import br.com.ralronex.portaltransparencia.saude.domain.dto.AtaDTO;
import br.com.ralronex.portaltransparencia.saude.domain.dto.ConselhoMunicipalDTO;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * Client for the WebSocialSaude REST endpoints under ralronex.sistemaSaude.url. With the default
 * empty URL or enabled=false, the list methods return an empty list and make no HTTP call.
 */
@Service
public class ConselhoService {

	private final RestTemplate restTemplate;
	/**
	 * Filled by field injection after the constructor runs; the empty default keeps it non-null
	 * for the isEmpty check.
	 */
	@Value("${ralronex.sistemaSaude.url:}")
	private String urlSaude;

	@Value("${ralronex.sistemaSaude.enabled:false}")
	private Boolean sistemaSaude;

	public ConselhoService(RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	public List<ConselhoMunicipalDTO> findConselhos(Long exercicio) {
		// A null flag counts as enabled, since only an explicit FALSE disables the call.
		if (!Boolean.FALSE.equals(sistemaSaude) && !urlSaude.isEmpty()) {
			URI uri = URI.create(
					String.format("%s/WebSocialSaude/rest/saude/conselhos/exercicio/%d", urlSaude, exercicio));
			RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
			try {
				// Only 4xx responses are caught; 5xx, connection errors and a null body (via
				// requireNonNull) propagate. On success the list is a fixed-size view of the
				// array, while the fallbacks are mutable ArrayLists.
				ResponseEntity<ConselhoMunicipalDTO[]> responseEntity =
						restTemplate.exchange(requestEntity, ConselhoMunicipalDTO[].class);
				return Arrays.asList(Objects.requireNonNull(responseEntity.getBody()));
			} catch (HttpClientErrorException e) {
				return new ArrayList<>();
			}
		}
		return new ArrayList<>();
	}

	/**
	 * Same flow as findConselhos, keyed by record id; the server still answers with an array, so
	 * the result is a list rather than a single DTO.
	 */
	public List<ConselhoMunicipalDTO> findConselho(Long id) {
		if (!Boolean.FALSE.equals(sistemaSaude) && !urlSaude.isEmpty()) {
			URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/conselhos/id/%d", urlSaude, id));
			RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
			try {
				ResponseEntity<ConselhoMunicipalDTO[]> responseEntity =
						restTemplate.exchange(requestEntity, ConselhoMunicipalDTO[].class);
				return Arrays.asList(Objects.requireNonNull(responseEntity.getBody()));
			} catch (HttpClientErrorException e) {
				return new ArrayList<>();
			}
		}
		return new ArrayList<>();
	}

	public AtaDTO getArquivo(Long id) {
		URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/conselhos/atas/%d", urlSaude, id));
		RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
		ResponseEntity<AtaDTO[]> responseEntity = restTemplate.exchange(requestEntity, AtaDTO[].class);
		List<AtaDTO> ata = Arrays.asList(Objects.requireNonNull(responseEntity.getBody()));
		// Returns the first element; an empty array throws IndexOutOfBoundsException.
		return ata.get(0);
	}

}
