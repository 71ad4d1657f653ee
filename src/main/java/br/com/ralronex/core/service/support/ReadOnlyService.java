package br.com.ralronex.core.service.support;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.core.rsql.RsqlUtils;

import com.github.tennaito.rsql.misc.Mapper;

import java.io.Serializable;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 * Base service with the read operations of one entity type.
 *
 * The repository of the entity is injected by its generic type: the repository bean whose types
 * are {@code ReadOnlyRepository<T, K>} (or a sub interface such as {@code CrudRepository<T, K>}).
 *
 * @param <T> entity type
 * @param <K> id type
 */
public abstract class ReadOnlyService<T extends EloEntity<K>, K extends Serializable> {

	@PersistenceContext
	private EntityManager em;

	@Autowired
	private ReadOnlyRepository<T, K> repository;

	/**
	 * @return the entity manager of the primary persistence unit.
	 */
	public EntityManager getEm() {
		return em;
	}

	/**
	 * @return the repository of the entity.
	 */
	public ReadOnlyRepository<T, K> getRepository() {
		return repository;
	}

	/**
	 * @return the entity class declared by the subclass.
	 */
	@SuppressWarnings("unchecked")
	public Class<T> getTypeOfEntity() {
		Class<?>[] types = GenericTypeResolver.resolveTypeArguments(getClass(), ReadOnlyService.class);
		if (types == null || types[0] == null) {
			throw new IllegalStateException("Tipo da entidade não resolvido para " + getClass().getName());
		}
		return (Class<T>) types[0];
	}

	/**
	 * Retrieves an entity by its id.
	 *
	 * @param id must not be {@literal null}.
	 * @return the entity with the given id or {@literal null} if none found
	 */
	public T findOne(K id) {
		return repository.findOne(id);
	}

	/**
	 * Retrieves an entity by its id.
	 *
	 * @param id must not be {@literal null}.
	 * @return the entity with the given id or {@literal Optional#empty()} if none found
	 */
	public Optional<T> findById(K id) {
		return repository.findById(id);
	}

	/**
	 * Finds the entities matching an RSQL filter. A blank filter returns every entity.
	 *
	 * @param search   RSQL filter, e.g. {@code nome==*abc*;ativo==true}
	 * @param pageable page and sort
	 * @return page of entities
	 */
	public Page<T> findByRsql(String search, Pageable pageable) {
		return findByRsql(search, pageable, Optional.empty());
	}

	/**
	 * Finds the entities matching an RSQL filter, with the given mapper translating the selectors
	 * of the filter to entity paths. A blank filter returns every entity.
	 *
	 * @param search     RSQL filter
	 * @param pageable   page and sort
	 * @param rsqlMapper selector mapper, if any
	 * @return page of entities
	 */
	public Page<T> findByRsql(String search, Pageable pageable, Optional<Mapper> rsqlMapper) {
		if (StringUtils.isBlank(search)) {
			return repository.findAll(pageable);
		}
		return repository.findAll(createSpecification(rsqlMapper, search), pageable);
	}

	/**
	 * Builds the JPA specification of an RSQL filter over the entity.
	 *
	 * @param rsqlMapper selector mapper, if any
	 * @param search     RSQL filter
	 * @return specification of the filter
	 */
	protected Specification<T> createSpecification(Optional<Mapper> rsqlMapper, String search) {
		return RsqlUtils.createSpecFrom(em, search, rsqlMapper);
	}

}
