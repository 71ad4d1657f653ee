/*
 * Declares a Feign client for the public publication endpoints: paged search, a download URL, and
 * a text-to-speech call that returns a file URL. A default method chains that URL call with a
 * plain JDK HttpClient download, so the audio bytes never pass through Feign. A non-OK download
 * status is raised as an IOException.
 */
package br.com.ralronex.diariooficial.client.feign;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.diariooficial.dto.PublicationDTO;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "publication", url = "${eureka-host:http://localhost:8761}/diario-oficial-api/api/publication/public")
public interface PublicationFeign {

	/**
	 * Seconds, applied as the per-request timeout of the byte download.
	 */
	long TIMEOUT_VALUE = 600;

	@GetMapping
	EloPage<PublicationDTO> findAllBy(@RequestParam(name = "search", required = false) String search, Pageable pageable);

	@GetMapping("url-to-download/{id}")
	String getUrlToDownload(@PathVariable(value = "id") UUID id);

	@GetMapping("text-to-speech/{id}")
	String textToSpeechToS3(@PathVariable(value = "id") UUID id);

	/**
	 * Obtém a URL do arquivo gerado pelo text-to-speech do id informado e faz o download dele
	 *
	 * @return conteúdo do arquivo do id informado
	 */
	default byte[] textToSpeech(@PathVariable(value = "id") UUID id) throws URISyntaxException, IOException,
			InterruptedException {
		// The service returns a URL rather than content; new URI throws URISyntaxException if that
		// string is not a valid URI.
		String url = textToSpeechToS3(id);
		// A new client with default settings is built per call; by default it does not follow
		// redirects, so a 3xx response also fails the status check.
		HttpClient client = HttpClient.newBuilder().build();
		HttpResponse<byte[]> responseFile = client.send(HttpRequest.newBuilder()
						.uri(new URI(url))
						.timeout(Duration.ofSeconds(PublicationFeign.TIMEOUT_VALUE))
						.GET()
						.build(),
				HttpResponse.BodyHandlers.ofByteArray());

		responseStatusHandling(responseFile.statusCode(), "Error getting file from url %s", responseFile.statusCode());
		return responseFile.body();
	}

	/**
	 * Status 404 yields an IOException with message "Error getting file from url 404"; only
	 * exactly 200 passes.
	 */
	private static void responseStatusHandling(int status, String message, int errorCode) throws IOException {
		if (status != HttpStatus.OK.value()) {
			throw new IOException(String.format(message, errorCode));
		}
	}
}
