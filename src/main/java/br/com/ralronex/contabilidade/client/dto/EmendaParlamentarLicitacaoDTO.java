/*
 * Bidding summary shown on an amendment, keyed by UUID, with modalidade and situacao flattened to
 * strings rather than enums.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.Builder;

@Builder
public record EmendaParlamentarLicitacaoDTO(
        UUID id,
        Long numeroLicitacao,
        Long ano,
        String modalidade,
        String objeto,
        String situacao,
        BigDecimal valor
) {
}
