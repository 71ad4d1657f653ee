package br.com.ralronex.outbox.domain;

/**
 * Marker for the objects that travel as the body of an outbox message. Each implementation is
 * serialized as it stands; those that also carry an aggregate type implement {@link EntityEvent}.
 */
public interface Payload {
}
