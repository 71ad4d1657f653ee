package br.com.ralronex.outbox.domain;

/**
 * An event about one entity: the entity's id and the aggregate type (topic) the event belongs to.
 *
 * @param <T> type of the entity id
 */
public interface EntityEvent<T> {

    T getId();

    String getAggregateType();
}
