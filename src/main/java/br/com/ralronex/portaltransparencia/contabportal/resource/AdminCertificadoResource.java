/*
 * Serves the admin endpoints for the appearance record that holds a seal image and its evaluation
 * data, one per entidade and exercicio. Reads and writes go through
 * EloPortalConfiguracaoAparenciaService. JSON replies are built by toDTO, which reports only
 * whether the image exists and its byte count, so the bytes themselves are fetched from the
 * separate /imagem endpoint. Uploads are checked here for an image content type and a size cap
 * before the service is called.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.EloPortalConfiguracaoAparencia;
import br.com.ralronex.portaltransparencia.contabportal.service.EloPortalConfiguracaoAparenciaService;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.unit.DataSize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;

@RestController
@RequestMapping("/admin/certificados")
public class AdminCertificadoResource {

    private final EloPortalConfiguracaoAparenciaService service;
    /**
     * Upload cap, read from the multipart max-file-size property with 20MB as default; DataSize
     * counts in binary units, so 20MB is 20,971,520 bytes.
     */
    private final DataSize tamanhoMaximoImagem;

    public AdminCertificadoResource(
            EloPortalConfiguracaoAparenciaService service,
            @Value("${spring.servlet.multipart.max-file-size:20MB}") DataSize tamanhoMaximoImagem) {
        this.service = service;
        this.tamanhoMaximoImagem = tamanhoMaximoImagem;
    }

    @GetMapping
    public ResponseEntity<Map<String, Object>> findCertificado(
            @RequestParam("entidade") Long entidade,
            @RequestParam("exercicio") Long exercicio
    ) {
        // A missing record is not an error: the client gets 200 with an empty JSON object rather
        // than 404.
        EloPortalConfiguracaoAparencia certificado = service.findEloPortalConfiguracaoAparenciaByEntidadeAndExercicio(entidade, exercicio);
        if (Objects.isNull(certificado)) {
            return ResponseEntity.ok(Collections.emptyMap());
        }
        return ResponseEntity.ok(toDTO(certificado));
    }

    @PostMapping(consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public ResponseEntity<Map<String, Object>> saveCertificado(
            @RequestParam("entidade") Long entidade,
            @RequestParam("exercicio") Long exercicio,
            @RequestParam(value = "file", required = false) MultipartFile file,
            @RequestParam(value = "seloDataAvaliacao", required = false)
            @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
            LocalDate seloDataAvaliacao,
            @RequestParam(value = "seloProcessoTCE", required = false) String seloProcessoTCE,
            @RequestParam(value = "seloNotaObtida", required = false) BigDecimal seloNotaObtida
    ) throws IOException {
        // Valida a imagem se ela foi fornecida
        if (Objects.nonNull(file) && !file.isEmpty()) {
            // This is the type declared for the part in the multipart request; a null or non-image
            // type rejects the whole request with 400 before anything is saved.
            String contentType = file.getContentType();
            if (contentType == null || !contentType.startsWith("image/")) {
                throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "O arquivo deve ser uma imagem válida.");
            }
            // The check compares exact byte counts, but the message shows whole megabytes
            // truncated by toMegabytes, so a cap of 1536KB is reported as 1 MB.
            if (file.getSize() > this.tamanhoMaximoImagem.toBytes()) {
                throw new ResponseStatusException(HttpStatus.BAD_REQUEST,
                        String.format("O arquivo de imagem não pode ser maior que %d MB.", this.tamanhoMaximoImagem.toMegabytes()));
            }
        }

        // The file, date, process and grade are passed through even when null or empty; the checks
        // above run only when a non-empty file was sent.
        EloPortalConfiguracaoAparencia saved = service.saveCertificado(
                entidade, exercicio, file, seloDataAvaliacao, seloProcessoTCE, seloNotaObtida
        );
        return ResponseEntity.ok(toDTO(saved));
    }

    @GetMapping("/imagem")
    public ResponseEntity<byte[]> getImagemSelo(
            @RequestParam("entidade") Long entidade,
            @RequestParam("exercicio") Long exercicio
    ) {
        // A missing record and a record without image bytes both answer 404, so the client cannot
        // tell these cases apart by status.
        EloPortalConfiguracaoAparencia certificado = service.findEloPortalConfiguracaoAparenciaByEntidadeAndExercicio(entidade, exercicio);
        if (Objects.isNull(certificado)) {
            return ResponseEntity.notFound().build();
        }

        byte[] selo = certificado.getSelo();
        // Null and zero-length arrays count alike as no image; otherwise the bytes go out as
        // application/octet-stream, whatever image type was uploaded.
        if (Objects.isNull(selo) || selo.length == 0) {
            return ResponseEntity.notFound().build();
        }

        // Retorna a imagem como conteúdo binário
        return ResponseEntity.ok()
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .body(selo);
    }

    /**
     * Converte a entidade para um DTO, omitindo os bytes da imagem.
     * Apenas um indicador se existe e o tamanho da imagem são retornados.
     */
    private Map<String, Object> toDTO(EloPortalConfiguracaoAparencia certificado) {
        // A HashMap accepts the null values that unset fields produce, such as a missing
        // seloNotaObtida, and they are written as JSON nulls.
        Map<String, Object> dto = new HashMap<>();
        dto.put("id", certificado.getId());
        dto.put("entidade", certificado.getEntidade());
        dto.put("exercicio", certificado.getExercicio());
        dto.put("seloDataAvaliacao", certificado.getSeloDataAvaliacao());
        dto.put("seloProcessoTCE", certificado.getSeloProcessoTCE());
        dto.put("seloNotaObtida", certificado.getSeloNotaObtida());

        byte[] selo = certificado.getSelo();
        // For example, a 2,048-byte image gives seloExistente true and seloTamanho 2048; with no
        // image seloTamanho is null, not 0.
        boolean temSelo = Objects.nonNull(selo) && selo.length > 0;
        dto.put("seloExistente", temSelo);
        dto.put("seloTamanho", temSelo ? selo.length : null);

        return dto;
    }
}
