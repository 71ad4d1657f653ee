package br.com.ralronex.unico.client;

import br.com.ralronex.outbox.domain.EntityEvent;

/**
 * A unico record sent as the payload of an outbox event: its id and the aggregate type the event
 * belongs to.
 *
 * @param <T> type of the record id
 */
public interface EntityEventPayload<T> extends EntityEvent<T> {
}
