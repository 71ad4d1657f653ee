/*
 * Two-way mapping between an entity and its DTO; from merges into a given entity.
 */
package br.com.ralronex.core.web.rest.dto;

import br.com.ralronex.core.domain.support.EloEntity;

public interface DTOConverter<E extends EloEntity<?>, D> {

    E from(D dto, E entity);

    D to(E entity);

}
