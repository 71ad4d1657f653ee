package br.com.ralronex.service.interfaces;

import java.util.List;

/**
 * Serviço para publicar e republicar mensagens.
 */
public interface PublishService {
    /***
     * Nome da exchange
     */
    String getExchange();

    /***
     * Recupera a lista de ids que deverão ser republicados
     */
    List<Long> findToRepublish();

    /***
     * Realiza a republicação das mensagens
     * @param toRepublish lista de ids que devem ser republicados
     */
    void republish(List<Long> toRepublish, String exchange);

    /***
     * Verifica se o {@link PublishService} se aplica para uma dada exchange.
     */
    default boolean appliesTo(String exchange) {
        // Exact, case-sensitive match. A null argument gives false, but getExchange() must never
        // return null, or this throws NullPointerException.
        return getExchange().equals(exchange);
    }
}
