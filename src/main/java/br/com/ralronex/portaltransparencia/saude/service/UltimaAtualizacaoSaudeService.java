/*
 * Asks the external health system when a given table was last updated and returns that record. The
 * request goes through the injected RestTemplate to the ultima-atualizacao endpoint and reads a
 * JSON array, of which only the first element is used. When the flag is FALSE, the URL is empty or
 * the server answers 4xx, a newly built empty UltimaAtualizacaoDTO comes back instead of null.
 */
package br.com.ralronex.portaltransparencia.saude.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;

import java.net.URI;
import java.util.Arrays;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@Service
public class UltimaAtualizacaoSaudeService {

	private final RestTemplate restTemplate;

	@Value("${ralronex.sistemaSaude.url:}")
	private String urlSaude;

	@Value("${ralronex.sistemaSaude.enabled:false}")
	private Boolean sistemaSaude;

	public UltimaAtualizacaoSaudeService(RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	public UltimaAtualizacaoDTO getUltimaAtualizacao(String tabela) {
		if (!Boolean.FALSE.equals(sistemaSaude) && !urlSaude.isEmpty()) {
			// tabela is inserted without encoding, so it must already be a valid path segment; a
			// space or other illegal character makes URI.create throw IllegalArgumentException.
			URI uri = URI.create(String.format("%s/WebSocialSaude/rest/saude/ultima-atualizacao/%s", urlSaude, tabela));
			RequestEntity<Void> requestEntity = RequestEntity.get(uri).build();
			try {
				ResponseEntity<UltimaAtualizacaoDTO[]> responseEntity =
						restTemplate.exchange(requestEntity, UltimaAtualizacaoDTO[].class);
				// An empty array throws IndexOutOfBoundsException here, which the 4xx catch does
				// not cover.
				return Arrays.asList(Objects.requireNonNull(responseEntity.getBody())).get(0);
			} catch (HttpClientErrorException e) {
				return new UltimaAtualizacaoDTO();
			}
		}
		return new UltimaAtualizacaoDTO();
	}
}
