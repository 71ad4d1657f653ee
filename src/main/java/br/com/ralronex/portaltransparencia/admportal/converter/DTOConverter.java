/*
 * Contract for converting DTOs of type D into entities of type E and back. The one-argument from
 * forwards to the two-argument form with a null entity.
 */
package br.com.ralronex.portaltransparencia.admportal.converter;

import org.apache.commons.lang3.NotImplementedException;

public interface DTOConverter<E, D> {
    default E from(final D dto) {
        return from(dto, null);
    }

    default E from(final D dto, E entity) {
        throw new NotImplementedException("FROM not implemented yet.");
    }

    default D to(final E entity) {
        throw new NotImplementedException("TO not implemented yet.");
    }
}
