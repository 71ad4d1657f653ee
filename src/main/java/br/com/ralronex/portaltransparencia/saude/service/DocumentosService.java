/*
 * Lists public health documents from the external health system and fetches one document by id,
 * both over HTTP GET with JSON array bodies. Here the base URL and enabled flag arrive through the
 * constructor, and a RestTemplate is built from the injected builder. The two setters replace
 * those values, and each later call reads them afresh. findDocumentos returns an empty list when
 * the flag is FALSE, the URL is empty or the server answers 4xx; getArquivo has no such guard.
 */
package br.com.ralronex.portaltransparencia.saude.service;

import br.com.ralronex.portaltransparencia.saude.domain.dto.DocumentoDTO;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@Service
public class DocumentosService {

	private final RestTemplate restTemplate;
	private String urlSaude;
	private Boolean sistemaSaude;

	public DocumentosService(@Value("${ralronex.sistemaSaude.url:}") String urlSaude,
							 @Value("${ralronex.sistemaSaude.enabled:false}") Boolean sistemaSaude,
							 RestTemplateBuilder restTemplateBuilder) {
		// Each instance gets its own RestTemplate built from the builder's current settings, not a
		// shared RestTemplate bean.
		this.restTemplate = restTemplateBuilder.build();
		this.urlSaude = urlSaude;
		this.sistemaSaude = sistemaSaude;
	}

	public List<DocumentoDTO> findDocumentos() {
		// urlSaude must be non-null here because isEmpty is called on it; the property default
		// supplies an empty string.
		if (!Boolean.FALSE.equals(sistemaSaude) && !urlSaude.isEmpty()) {
			URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/documentos/", urlSaude));
			RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
			try {
				ResponseEntity<DocumentoDTO[]> responseEntity =
						restTemplate.exchange(requestEntity, DocumentoDTO[].class);
				return Arrays.asList(Objects.requireNonNull(responseEntity.getBody()));
			} catch (HttpClientErrorException e) {
				return new ArrayList<>();
			}
		}
		return new ArrayList<>();
	}

	public DocumentoDTO getArquivo(Long id) {
		URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/documentos/%d", urlSaude, id));
		RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
		ResponseEntity<DocumentoDTO[]> responseEntity = restTemplate.exchange(requestEntity, DocumentoDTO[].class);
		// Only the first element is returned; an empty array throws IndexOutOfBoundsException, and
		// any 4xx or 5xx response propagates as an exception.
		List<DocumentoDTO> documentos = Arrays.asList(Objects.requireNonNull(responseEntity.getBody()));
		return documentos.get(0);
	}

	/**
	 * A null value makes the next findDocumentos throw NullPointerException from its guard.
	 */
	public void setUrlSaude(String urlSaude) {
		this.urlSaude = urlSaude;
	}

	public void setSistemaSaude(Boolean sistemaSaude) {
		this.sistemaSaude = sistemaSaude;
	}
}
