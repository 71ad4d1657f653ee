/*
 * Sums of the planned and transferred amounts over the amendments a portal search returns.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.Builder;

@Builder
public record EmendaParlamentarPortalTotalDTO(
        BigDecimal valorPrevisto,
        BigDecimal valorRepassado
) {
}
