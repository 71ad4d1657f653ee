/*
 * Admin endpoints for PortalOrganograma records. The class inherits from CrudResource and adds a
 * listing paged by entity plus attaching and removing a file. Every added endpoint reaches the
 * service through getService(), which narrows the inherited service to OrganogramaAdminService.
 * The file endpoints return the updated record.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.resource.support.CrudResource;
import br.com.ralronex.portaltransparencia.admportal.service.OrganogramaAdminService;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalOrganograma;

import java.io.IOException;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin/organogramas")
public class OrganogramaAdminResource extends CrudResource<PortalOrganograma, Long> {

    /**
     * The cast requires that the service held by CrudResource is an OrganogramaAdminService. Any
     * other type throws ClassCastException at the first call.
     */
    @Override
    public OrganogramaAdminService getService() {
        return (OrganogramaAdminService) super.getService();
    }

    /**
     * params = "entidade" makes this mapping match only when that query parameter is present, so a
     * GET without it is left to other mappings.
     */
    @GetMapping(params = "entidade")
    public ResponseEntity<Page<PortalOrganograma>> findOrganogramaPaginado(
            @RequestParam(value = "entidade", required = true) Long entidade, Pageable pageable) {
        Page<PortalOrganograma> organogramasPage = this.getService().findByAllByEntidade(entidade, pageable);
        return ResponseEntity.ok(organogramasPage);
    }

    @PostMapping("/{id}/arquivo")
    public ResponseEntity<PortalOrganograma> salvarArquivo(@PathVariable(name = "id") Long id, @RequestParam("files") MultipartFile file)
            throws IOException {
        return ResponseEntity.ok(getService().adicionarArquivo(id, file));
    }

    @DeleteMapping("/{id}/arquivo")
    public ResponseEntity<PortalOrganograma> deletarArquivo(@PathVariable(name = "id") Long id) {
        return ResponseEntity.ok(this.getService().removerArquivo(id));
    }

}
