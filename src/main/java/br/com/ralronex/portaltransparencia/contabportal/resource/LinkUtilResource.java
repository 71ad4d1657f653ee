/*
 * Exposes create, read, update and delete over HTTP for LinkUtil records under a public and an
 * admin base path, delegating each operation to LinkUtilService. The two list endpoints fill a
 * LinkUtilParams filter before passing it to the service. Create and update share saveLink. Delete
 * looks the record up first so a missing one can answer 404.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource;

import br.com.ralronex.portaltransparencia.contabportal.domain.LinkUtil;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LinkUtilParams;
import br.com.ralronex.portaltransparencia.contabportal.service.LinkUtilService;

import java.util.List;
import java.util.Objects;

import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Both base paths map to the same handlers, so any change here affects public and admin callers
 * alike.
 */
@RestController
@RequestMapping({"/api/links-uteis", "/admin/api/links-uteis"})
public class LinkUtilResource {

	private final LinkUtilService linkUtilService;
	
	public LinkUtilResource(LinkUtilService linkUtilService) {
		this.linkUtilService = linkUtilService;
	}

	@GetMapping
	public ResponseEntity<List<LinkUtil>> findLinksUteis (@RequestParam("entidade") Long entidade,
			@RequestParam(value = "tipo", required = false) Long tipo, LinkUtilParams params,
			Pageable pageable) {
		// The required entidade query parameter is written into params after binding, so it
		// overrides any value bound there.
		params.setEntidade(entidade);
		return ResponseEntity.ok(linkUtilService.findLinksUteis(params));
	}
	
	@GetMapping(value = "/ativos")
	public ResponseEntity<List<LinkUtil>> findLinksAtivos (
			@RequestHeader("entidade") Long entidade,
			@RequestHeader("exercicio") Long exercicio,
			@RequestParam(value = "tipo", required = false) Long tipo,
			LinkUtilParams params,
			Pageable pageable) {
		// Entity and fiscal year come from request headers here rather than the query string, and
		// replace whatever was bound into params.
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
        return ResponseEntity.ok(linkUtilService.findLinksUteisAtivos(params));	
	}
	
	@GetMapping(value = "/{id}")
	public ResponseEntity<LinkUtil> findOne(@PathVariable("id") Long id) {
		return ResponseEntity.ok(linkUtilService.findLink(id));
	}	

	@PutMapping("/{id}")
    public ResponseEntity<LinkUtil> updateLink(@RequestBody LinkUtil link,
                                                      @PathVariable("id") Long id) {
		// The path id replaces any id in the body, so the record saved is the one named in the
		// URL.
		link.setId(id);
		LinkUtil updated = linkUtilService.saveLink(link);
		return ResponseEntity.ok(updated);
	}
	
	@PostMapping
    public ResponseEntity<LinkUtil> saveLink(@RequestBody LinkUtil link) {
        // Same saveLink call as the PUT handler, but the id is whatever the request body carries.
        return ResponseEntity.ok(linkUtilService.saveLink(link));
    }
		
    @DeleteMapping("/{id}")
    public ResponseEntity<LinkUtil> deleteLink(@PathVariable("id") Long id) {
    	LinkUtil link = linkUtilService.findLink(id);
        // A null lookup answers 404 with no body; otherwise the found record is deleted and an
        // empty 200 is returned.
        if (Objects.isNull(link))
            return ResponseEntity.notFound().build();
        linkUtilService.deleteLink(link);
        return ResponseEntity.ok().build();
    }
	
	
}
