/*
 * Admin endpoints for stored files: fetching a record by id, uploading a multipart file under a
 * given name, and requesting an upload URL for cloud storage. Uploads take two service steps:
 * salvarArquivo builds the record from the file, and save persists it. The cloud URL comes from a
 * separate service, and an empty result from it becomes 404.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.arquivos.domain.response.ArquivoUrl;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.portaltransparencia.admportal.service.PortalAdminOxyArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin/arquivos")
public class ArquivoResource {

	private final ArquivoContabilService arquivoService;
	private final PortalAdminOxyArquivoService oxyArquivoService;

	public ArquivoResource(ArquivoContabilService arquivoService, 
			PortalAdminOxyArquivoService oxyArquivoService) {
		this.arquivoService = arquivoService;
		this.oxyArquivoService = oxyArquivoService;
	}

	@GetMapping("/{id}")
	public ResponseEntity<ArquivoContab> getArquivo(@PathVariable Long id) throws URISyntaxException {
		ArquivoContab arquivoContab = this.arquivoService.findOne(id);
		if (Objects.isNull(arquivoContab)) {
			// An unknown id fails with not found.
			throw RestException.notFound("Arquivo não encontrado!");
		}

		return ResponseEntity.ok(arquivoContab);
	}

	@PostMapping
	public ResponseEntity<ArquivoContab> saveArquivo(@RequestParam("file") MultipartFile file,
			@RequestParam("nome") String nome) throws URISyntaxException, IOException {

		// An empty upload answers 204 and neither service step runs, so nothing is stored.
		if (file.isEmpty()) {
			return ResponseEntity.noContent().build();
		}
		// The entity built from the file and name is persisted by the save call on the next line,
		// and save's result is the body returned with 201.
		ArquivoContab arquivoContab = this.arquivoService.salvarArquivo(file, nome);
		return ResponseEntity.created(new URI("")).body(this.arquivoService.save(arquivoContab));
	}
	
	@GetMapping("/cloud/url-upload")
	public ResponseEntity<ArquivoUrl> gerarUrlUploadCloud(
			@RequestParam("fileName") String fileName,
			@RequestParam("contentType") String contentType) {
		// gerarUrlUpload yields an optional result; when it holds nothing the client gets 404
		// rather than an error body.
		return this.oxyArquivoService.gerarUrlUpload(fileName, contentType)
				.map(ResponseEntity::ok)
				.orElseGet(() -> ResponseEntity.notFound().build());
	}
	
}
