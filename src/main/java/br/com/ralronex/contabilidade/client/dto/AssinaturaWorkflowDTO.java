/*
 * Immutable record of one signer (nome, funcao, documento), built through Lombok.
 */
package br.com.ralronex.contabilidade.client.dto;

import lombok.Builder;

@Builder
public record AssinaturaWorkflowDTO(
        String nome,
        String funcao,
        String documento
) {
}
