/*
 * Serves the portal's general configuration and its image. Reads are exposed on both a public /api
 * path and the /admin path. POST and PUT convert the DTO to an entity with ConfiguracaoConverter,
 * save it through ConfiguracaoService and convert the result back. The image upload and delete go
 * through S3Service, using the current configuration to upload and its urlImagem to find the
 * object key.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.portaltransparencia.admportal.domain.dto.ConfiguracaoDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.converter.ConfiguracaoConverter;
import br.com.ralronex.portaltransparencia.admportal.service.S3Service;
import br.com.ralronex.portaltransparencia.contabportal.domain.Configuracao;
import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.service.ConfiguracaoService;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.InvalidPathException;
import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class ConfiguracaoResource {
    private final ConfiguracaoService configuracaoService;
    private final S3Service s3Service;

    public ConfiguracaoResource(ConfiguracaoService configuracaoService,
                                S3Service s3Service) {
        this.configuracaoService = configuracaoService;
        this.s3Service = s3Service;
    }

    /**
     * One handler is mapped to two paths, so public and admin clients get the same DTO.
     */
    @GetMapping({"/api/configuracoes-gerais", "/admin/configuracoes-gerais"})
    public ResponseEntity<ConfiguracaoDTO> getConfiguracao() {
        return ResponseEntity.ok(configuracaoService.getConfiguracaoDTO());
    }

    @PostMapping("/admin/configuracoes-gerais")
    public ResponseEntity<ConfiguracaoDTO> save(@RequestBody @Valid ConfiguracaoDTO configuracaoDTO) throws URISyntaxException {
        Configuracao configuracao = ConfiguracaoConverter.toEntity(configuracaoDTO);
        return ResponseEntity.created(new URI("")).body(ConfiguracaoConverter.toDTO(configuracaoService.save(configuracao)));
    }

    @PutMapping("/admin/configuracoes-gerais")
    public ResponseEntity<ConfiguracaoDTO> update(@RequestBody ConfiguracaoDTO configuracaoDTO) {
        Configuracao saved = configuracaoService.save(ConfiguracaoConverter.toEntity(configuracaoDTO));
        return ResponseEntity.ok(ConfiguracaoConverter.toDTO(saved));
    }

    @PostMapping("/admin/configuracoes-gerais/imagem")
    public ResponseEntity<Map<String, String>> saveArquivo(
            @RequestParam("file") MultipartFile file
    ) throws URISyntaxException {
        // An empty upload sends nothing to S3 and answers 204.
        if (file.isEmpty()) {
            return ResponseEntity.noContent().build();
        }

        // The current configuration is handed to uploadToS3 along with the file; the returned
        // string is sent back as {"url": ...}.
        ConfiguracaoInterface configuracao = configuracaoService.getConfiguracao();
        Map<String, String> map = new HashMap<>();

        try {
            // The configuration itself is not updated with this URL here.
            map.put("url", s3Service.uploadToS3(file, configuracao));

            return ResponseEntity.created(new URI("")).body(map);
        } catch (IOException | InvalidPathException e) {
            return new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
    }

    @DeleteMapping("/admin/configuracoes-gerais/imagem")
    public ResponseEntity<Void> deleteArquivo() throws IOException {
        try {
            ConfiguracaoInterface cofiguracao = configuracaoService.getConfiguracao();
            // Only when an image URL is set is it turned into an S3 key and the object removed;
            // the configuration record keeps its urlImagem.
            if (cofiguracao.getUrlImagem() != null) {
                String key = s3Service.getKeyByUrl(cofiguracao.getUrlImagem());
                s3Service.removeFromS3(key);
            }
            // 200 with no body, whether or not anything was removed.
            return ResponseEntity.ok().build();
        } catch (InvalidPathException e) {
            return new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
    }
}
