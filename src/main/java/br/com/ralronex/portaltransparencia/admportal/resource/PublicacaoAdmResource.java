/*
 * Exposes admin HTTP endpoints for publications under /admin/publicacoes, inheriting the generic
 * CRUD routes from CrudResource and adding routes to attach or detach a publication's file,
 * register a cloud-stored file, and find the last order within a subgroup. Each added route
 * delegates to PublicacaoService, reached through the overridden getService, and wraps the result
 * in a 200 response.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.resource.support.CrudResource;
import br.com.ralronex.portaltransparencia.admportal.dto.PublicacaoArquivoCloudDTO;
import br.com.ralronex.portaltransparencia.admportal.service.PublicacaoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Publicacao;

import java.io.IOException;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin/publicacoes")
public class PublicacaoAdmResource extends CrudResource<Publicacao, Long> {

    /**
     * Narrows the inherited service to PublicacaoService so the extra operations can be called;
     * the cast throws ClassCastException if the base class supplies a service of another type.
     */
    @Override
    public PublicacaoService getService() {
        return (PublicacaoService) super.getService();
    }

    /**
     * Takes the upload from the multipart part named "files" but binds only one MultipartFile; an
     * IOException from the service is not caught here.
     */
    @PostMapping("/{id}/arquivo")
    public ResponseEntity<Publicacao> salvarArquivo(@PathVariable(name = "id") Long id,
                                                    @RequestParam("files") MultipartFile file) throws IOException {
        return ResponseEntity.ok(getService().adicionarArquivoPublicacao(id, file));
    }

    @DeleteMapping("/{id}/arquivo")
    public ResponseEntity<Publicacao> deletarArquivo(@PathVariable(name = "id") Long id) {
        return ResponseEntity.ok(getService().removerArquivoPublicacao(id));
    }

    /**
     * The id arrives as a String and is parsed with Long.valueOf, so a non-numeric value such as
     * "abc" throws NumberFormatException before the service is called.
     */
    @GetMapping("/last-ordem-by-subgrupo/{id}")
    public ResponseEntity<Long> findLastOrdemBySubGrupo(@PathVariable(name = "id") String id) {
        return ResponseEntity.ok(getService().findLastOrdemBySubGrupo(Long.valueOf(id)));
    }

    /**
     * Unlike salvarArquivo, this takes a JSON body describing the file rather than multipart
     * content.
     */
    @PostMapping("/{id}/arquivo/cloud")
    public ResponseEntity<Publicacao> registrarArquivoCloud(@PathVariable("id") Long id,
                                                            @RequestBody PublicacaoArquivoCloudDTO dto) {
        return ResponseEntity.ok(getService().registrarArquivoPublicacaoCloud(id, dto));
    }
}
