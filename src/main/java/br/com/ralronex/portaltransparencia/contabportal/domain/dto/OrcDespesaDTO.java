/*
 * Immutable record pairing a reduced key with raw and formatted code text and a description, built
 * through Lombok.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.Builder;

@Builder
public record OrcDespesaDTO(
        Long reduzido,
        String codigo,
        String formattedCodigo,
        String descricao
) {
}
