package br.com.ralronex.core.resource.support;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.json.update.JsonUpdatePartial;
import br.com.ralronex.core.service.support.CrudService;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import javax.annotation.security.PermitAll;
import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

public class CrudResource<T extends EloEntity<K>, K extends Serializable> extends ReadOnlyResource<T, K> implements InitializingBean {

    /**
     * Get Service
     *
     * @return reference to original abstract class attribute
     */
    @SuppressWarnings("unchecked")
    public CrudService<T, K> getCrudService() {
        return (CrudService<T, K>)super.getService();
    }

    @RequestMapping(method = RequestMethod.GET, value = "/template")
    @PermitAll
    public ResponseEntity<T> template() {
        return ResponseEntity.ok(getCrudService().initializeTemplate(SecurityContextHolder.getContext().getAuthentication()));
    }

    public <S extends CrudService<T, K>>S getService(Class<S> clazz) {
        return (S) getCrudService();
    }

    /**
     * Saves a new entity.
     *
     * @param entity to be saved
     * @return the new saved entity if valid or...
     * not allowed if post is disabled or 409 if conflict or ...
     * 400 bad request with validation errors
     */
    @SuppressWarnings("unchecked")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<T> save(@RequestBody @Valid T entity, @AuthenticationPrincipal Authentication authentication) {

        if (disablePost()) {
            throw RestException.notAllowed();
        }

        if (entity.getId() != null) {
            T findOne = getCrudService().findOne(entity.getId());
            //id already in use
            if (findOne != null) {
                throw RestException.conflict();
            }
        }

        beforeSave(entity);
        T saved = getCrudService().save(entity, authentication);

        ServletUriComponentsBuilder builder = ServletUriComponentsBuilder.fromCurrentRequest();
        String ext = removePathExtension(builder);

        URI uriLocation = builder.path("/{id}{ext}").buildAndExpand(saved.getId(), ext).toUri();
        return ResponseEntity.created(uriLocation).body(saved);
    }

    public void beforeSave(T entity) {

    }

    private String removePathExtension(ServletUriComponentsBuilder builder) {
        String ext = builder.removePathExtension();
        if (StringUtils.isNotBlank(ext)) {
            ext = ".".concat(ext);
        } else {
            ext = null;
        }
        return ext;
    }

    /**
     * Updates an entity.
     *
     * @param entity to be saved
     * @return the updated entity if valid or...
     * not allowed if put is disabled or 404 if not found or ...
     * 400 bad request with validation errors
     */
    @RequestMapping(method = RequestMethod.PUT, value = "/{id}")
    public ResponseEntity<T> update(@RequestBody @Valid T entity, @PathVariable("id") K id, @AuthenticationPrincipal Authentication authentication) {

        if (disablePut()) {
            throw RestException.notAllowed();
        }

    	if (!getCrudService().getCrudRepository().existsById(id)) {
            throw RestException.notFound();
        }

        entity.setId(id);

    	beforeUpdate(entity);
        T saved = getCrudService().save(entity, authentication);

    	return ResponseEntity.ok(saved);

    }

    public void beforeUpdate(T entity) {
    }

    /**
     * Partial updates an entity.
     *
     * @param updates
     * @return the updated entity or 404 if not found
     */
    @RequestMapping(method = RequestMethod.PATCH, value = "/{id}", consumes = "application/json-patch+json")
    public ResponseEntity<T> patch(@RequestBody List<JsonUpdatePartial> updates, @PathVariable("id") K id, @AuthenticationPrincipal Authentication authentication) {

        T found = getService().findOne(id);
        if (found == null) {
            throw RestException.notFound();
        }

        beforePatch(found, updates);
        beforeApplyPatch(found, authentication);
        return ResponseEntity.ok(getCrudService().applyPartialUpdateAndSave(found, getMetaModel(), updates, authentication));
    }

    public void beforePatch(T entity, List<JsonUpdatePartial> updates) {
    }

    public void beforeApplyPatch(T entity, Authentication authentication) {
    }

    /**
     * Remove an entity.
     *
     * @param id to be removed
     * @param authentication
     * @return an empty ok response
     */
    @RequestMapping(method = RequestMethod.DELETE, value = "/{id}")
    public ResponseEntity<Void> remove(@PathVariable("id") K id, @AuthenticationPrincipal Authentication authentication) {

        if (disableRemove()) {
            throw RestException.notAllowed();
        }

        T entity = getService().findOne(id);
        if (entity == null) {
            throw RestException.notFound();
        }

        beforeRemove(entity);
        getCrudService().delete(entity, authentication);
        return ResponseEntity.ok().build();
    }

    public void beforeRemove(T entity) {
    }

    @Override
    public void afterPropertiesSet() {
        Assert.isAssignable(CrudService.class, getService().getClass());
    }

    /**
     * Return put disable flag.
     *
     * @return put disable flag.
     */
    public boolean disablePut() {
        return false;
    }

    /**
     * Return post disable flag.
     *
     * @return post disable flag.
     */
    public boolean disablePost() {
        return false;
    }

    /**
     * Return delete disable flag.
     *
     * @return delete disable flag.
     */
    public boolean disableRemove() {
        return false;
    }

}
