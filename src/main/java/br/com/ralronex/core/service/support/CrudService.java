package br.com.ralronex.core.service.support;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.json.update.JsonUpdatePartial;
import br.com.ralronex.core.json.update.JsonUpdatePartialApplier;
import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.repository.support.CrudRepository;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base service with the read and write operations of one entity type.
 *
 * {@link #save(EloEntity, Authentication)} runs {@link #beforeSave(EloEntity, Authentication)}, then
 * {@link #beforeInsert(EloEntity)} for a new entity (null id) or {@link #beforeUpdate(EloEntity)}
 * for an existing one, saves through the repository and then runs
 * {@link #afterSave(EloEntity, Authentication)}. {@link #delete(EloEntity, Authentication)} runs
 * {@link #beforeDelete(EloEntity, Authentication)} before removing.
 *
 * @param <T> entity type
 * @param <K> id type
 */
public abstract class CrudService<T extends EloEntity<K>, K extends Serializable> extends ReadOnlyService<T, K> {

	@Autowired(required = false)
	private JsonUpdatePartialApplier jsonUpdatePartialApplier;

	/**
	 * @return the repository of the entity, with its write operations.
	 */
	@SuppressWarnings("unchecked")
	public CrudRepository<T, K> getCrudRepository() {
		return (CrudRepository<T, K>) getRepository();
	}

	/**
	 * @param clazz type of the repository
	 * @return the repository of the entity, as the given type.
	 */
	public <R extends CrudRepository<T, K>> R getCrudRepository(Class<R> clazz) {
		return clazz.cast(getRepository());
	}

	/**
	 * A new, empty entity for the client to fill in.
	 *
	 * @param authentication current user
	 * @return new entity instance
	 */
	public T initializeTemplate(Authentication authentication) {
		return BeanUtils.instantiateClass(getTypeOfEntity());
	}

	/**
	 * Saves (inserts or updates) the entity, running the hooks of the service.
	 *
	 * @param entity         entity to save
	 * @param authentication current user, may be {@literal null}
	 * @return saved entity
	 */
	@Transactional
	public T save(T entity, Authentication authentication) {
		boolean isNew = entity.isNew();
		beforeSave(entity, authentication);
		if (isNew) {
			beforeInsert(entity);
		} else {
			beforeUpdate(entity);
		}
		T saved = getCrudRepository().save(entity);
		afterSave(saved, authentication);
		return saved;
	}

	/**
	 * Applies the partial updates to the entity and saves it.
	 *
	 * @param entity         entity found
	 * @param metaModel      meta model of the entity, giving the paths that can be updated
	 * @param updates        the changes
	 * @param authentication current user
	 * @return saved entity
	 */
	@Transactional
	public T applyPartialUpdateAndSave(T entity, MetaModel metaModel, List<JsonUpdatePartial> updates,
			Authentication authentication) {
		if (jsonUpdatePartialApplier == null) {
			throw new IllegalStateException("JsonUpdatePartialApplier não configurado");
		}
		jsonUpdatePartialApplier.apply(entity, metaModel, updates);
		return save(entity, authentication);
	}

	/**
	 * Removes the entity, running {@link #beforeDelete(EloEntity, Authentication)} first.
	 *
	 * @param entity         entity to remove
	 * @param authentication current user
	 */
	@Transactional
	public void delete(T entity, Authentication authentication) {
		beforeDelete(entity, authentication);
		getCrudRepository().delete(entity);
	}

	/**
	 * Runs before every save, new or existing entity.
	 */
	protected void beforeSave(T entity, Authentication authentication) {
	}

	/**
	 * Runs before saving a new entity, after {@link #beforeSave(EloEntity, Authentication)}.
	 */
	protected void beforeInsert(T entity) {
	}

	/**
	 * Runs before saving an existing entity, after {@link #beforeSave(EloEntity, Authentication)}.
	 */
	protected void beforeUpdate(T entity) {
	}

	/**
	 * Runs after the entity is saved.
	 */
	protected void afterSave(T entity, Authentication authentication) {
	}

	/**
	 * Runs before the entity is removed.
	 */
	protected void beforeDelete(T entity, Authentication authentication) {
	}

}
