/*
 * Immutable record naming one amendment author and party, built through Lombok's builder.
 */
package br.com.ralronex.contabilidade.client.dto;

import lombok.Builder;

@Builder
public record EmendaParlamentarAutorDTO(
        String nome,
        String partido
) {
}
