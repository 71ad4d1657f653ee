package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.resource.support.CrudResource;
import br.com.ralronex.portaltransparencia.admportal.domain.Menu;
import br.com.ralronex.portaltransparencia.admportal.domain.Template;
import br.com.ralronex.portaltransparencia.admportal.service.TemplateService;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/templates")
public class TemplateResource extends CrudResource<Template, Long> {

    private final TemplateService templateService;

    public TemplateResource(TemplateService templateService) {
        this.templateService = templateService;
    }

    /**
     * Loads the template and returns its menus after setting every menu and submenu id to null and
     * ativo to TRUE. The loaded objects themselves are changed in place, not copies of them.
     */
    @GetMapping("/{id}/menus")
    public ResponseEntity<List<Menu>> findMenusByTemplate(@PathVariable Long id) {

        Template template = this.templateService.findOne(id);

        List<Menu> menus = template.getMenus();
        menus.stream().forEach(menu -> {
            menu.setId(null);
            menu.setAtivo(Boolean.TRUE);
            menu.getSubMenus().forEach(subMenu -> {
                subMenu.setAtivo(Boolean.TRUE);
                subMenu.setId(null);
            });
        });

        return ResponseEntity.ok(menus);
    }

    /**
     * Ignores filtro and pageable and wraps the full list for the current user in one PageImpl,
     * whose size equals the list length.
     */
    @GetMapping
    public ResponseEntity<Page<Template>> findAll(@RequestParam(required = false) String filtro, Pageable pageable) {
        return ResponseEntity.ok(new PageImpl<Template>(templateService.findAllTemplatesByUsuario()));
    }

    /**
     * Passes the entidade id to the service and returns its page unchanged.
     */
    @GetMapping("/by-entidade")
    public ResponseEntity<Page<Template>> findAllByEntidade(@RequestParam("entidadeId") Long entidadeId) {
        return ResponseEntity.ok(templateService.findAllByEntidade(entidadeId));
    }
}
