/*
 * Reads professional duty schedules from the external health system: one method lists every
 * schedule from the escalas endpoint, the other fetches one by id. Both send a GET through the
 * injected RestTemplate and read a JSON array of EscalaDTO. The list method returns an empty list
 * when the flag is FALSE, the URL is empty or the server replies 4xx, while getArquivo has no
 * guard and lets errors propagate.
 */
package br.com.ralronex.portaltransparencia.saude.service;

import br.com.ralronex.portaltransparencia.saude.domain.dto.EscalaDTO;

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

@Service
public class EscalaProfissionalService {

	private final RestTemplate restTemplate;
	@Value("${ralronex.sistemaSaude.url:}")
	private String urlSaude;

	@Value("${ralronex.sistemaSaude.enabled:false}")
	private Boolean sistemaSaude;

	public EscalaProfissionalService(RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	/**
	 * Requests the escalas endpoint, trailing slash included, and returns EscalaDTO entries; 5xx
	 * and connection errors are not caught.
	 */
	public List<EscalaDTO> findEstabelecimentos() {
		if (!Boolean.FALSE.equals(sistemaSaude) && !urlSaude.isEmpty()) {
			URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/escalas/", urlSaude));
			RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
			try {
				ResponseEntity<EscalaDTO[]> responseEntity =
						restTemplate.exchange(requestEntity, EscalaDTO[].class);
				return Arrays.asList(Objects.requireNonNull(responseEntity.getBody()));
			} catch (HttpClientErrorException e) {
				return new ArrayList<>();
			}
		}
		return new ArrayList<>();
	}

	public EscalaDTO getArquivo(Long id) {
		URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/escalas/%d", urlSaude, id));
		RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
		ResponseEntity<EscalaDTO[]> responseEntity = restTemplate.exchange(requestEntity, EscalaDTO[].class);
		// Only the first element is returned; an empty array throws IndexOutOfBoundsException and
		// a null body throws NullPointerException.
		List<EscalaDTO> escalas = Arrays.asList(Objects.requireNonNull(responseEntity.getBody()));
		return escalas.get(0);
	}
}
