package br.com.ralronex.unico.client;

import br.com.ralronex.arquivos.domain.response.ArquivoUrl;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.unico.client.dto.ArquivoDTO;
import br.com.ralronex.unico.config.FeignConfig;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Files of the unico file storage (S3 or local): metadata, content and signed URLs.
 */
@FeignClient(name = FeignConfig.CLIENT_NAME, contextId = "arquivoStorageFeignClient", url = FeignConfig.URL)
public interface ArquivoStorageFeignClient {

	/**
	 * Stores the file and registers its metadata in one multipart request.
	 */
	@PostMapping(value = "rest/arquivos-storage/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
	ArquivoDTO createWithFile(@RequestPart("arquivo") ArquivoDTO arquivo, @RequestPart("file") MultipartFile file);

	/**
	 * Registers the metadata of a file whose bytes are already in the storage (fullPath).
	 */
	@PostMapping("rest/arquivos-storage")
	ArquivoDTO create(@RequestBody ArquivoDTO arquivo);

	@GetMapping("rest/arquivos-storage/{id}")
	ArquivoDTO findOne(@PathVariable("id") Long id);

	@DeleteMapping("rest/arquivos-storage/{id}")
	void delete(@PathVariable("id") Long id);

	/**
	 * A signed URL the browser can upload the file to directly.
	 */
	@GetMapping("rest/arquivos-storage/url-upload")
	ArquivoUrl getUrlUpload(@RequestParam("modulo") Modulo modulo,
							@RequestParam(value = "path", required = false, defaultValue = "") String path,
							@RequestParam("fileName") String fileName,
							@RequestParam("contentType") String contentType);

	/**
	 * A signed URL the stored file (fullPath) can be downloaded from, under the name given.
	 */
	@GetMapping("rest/arquivos-storage/url-download")
	ArquivoUrl getUrlDownload(@RequestParam("fullPath") String fullPath, @RequestParam("fileName") String fileName);
}
