/*
 * Immutable codigo/descricao pair; @Builder adds a builder beside the canonical constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.Builder;

@Builder
public record UnidadeSuperiorDTO(
        String codigo,
        String descricao
) {
}
