/*
 * Immutable record of where amendment money goes: executing entity, beneficiary locality and
 * amount.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.Builder;

@Builder
public record EmendaParlamentarDestinacaoRecursoDTO(
        String entidadeExecutora,
        String localidadeBeneficiada,
        BigDecimal valor
) {
}
