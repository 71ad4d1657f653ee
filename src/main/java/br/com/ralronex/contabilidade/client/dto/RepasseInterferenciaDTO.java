package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.Builder;

/**
 * Transfers between an entity and one orgao in the year: foreseen, received (or sent) and returned.
 */
@Builder
public record RepasseInterferenciaDTO(
        Long idOrgao,
        String orgao,
        BigDecimal valorPrevisto,
        BigDecimal valorRecebido,
        BigDecimal valorDevolvido
) {
    /**
     * What is still to be received (or sent): foreseen minus received plus returned; missing values count as zero.
     */
    public BigDecimal getValorAReceber() {
        return zeroIfNull(valorPrevisto).subtract(zeroIfNull(valorRecebido)).add(zeroIfNull(valorDevolvido));
    }

    private static BigDecimal zeroIfNull(BigDecimal valor) {
        return valor == null ? BigDecimal.ZERO : valor;
    }
}
