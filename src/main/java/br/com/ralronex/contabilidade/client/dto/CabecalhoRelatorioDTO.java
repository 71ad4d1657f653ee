/*
 * Immutable report header with the issuing name, CNPJ and address, built through Lombok.
 */
package br.com.ralronex.contabilidade.client.dto;

import lombok.Builder;

@Builder
public record CabecalhoRelatorioDTO(
        String nome,
        String cnpj,
        String endereco
) {
}
