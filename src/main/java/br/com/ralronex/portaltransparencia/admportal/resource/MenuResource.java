/*
 * Adds to the CRUD endpoints inherited from CrudResource a lookup of the menus belonging to one
 * template.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.core.resource.support.CrudResource;
import br.com.ralronex.portaltransparencia.admportal.domain.Menu;
import br.com.ralronex.portaltransparencia.admportal.domain.Template;
import br.com.ralronex.portaltransparencia.admportal.service.TemplateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/menus")
public class MenuResource extends CrudResource<Menu,Long>{


    @Autowired
    private TemplateService templateService;


    /**
     * The list is read through the template's own getMenus rather than a separate menu query, so
     * its contents and order are those held by the Template found for the path id.
     */
    @GetMapping("/template/{id}")
    public ResponseEntity<List<Menu>> findMenusByTemplate(@PathVariable Long id){
        Template template = this.templateService.findOne(id);
        return ResponseEntity.ok(template.getMenus());

    }
}
