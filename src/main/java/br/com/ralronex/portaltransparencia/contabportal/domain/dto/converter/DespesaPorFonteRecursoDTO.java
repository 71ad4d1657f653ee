/*
 * Carries one row of amounts for a fonteRecurso and descricao. Lombok generates the builder,
 * constructors, setters and the two String getters. The five amount getters are written by hand,
 * so every read of an amount passes through NumberUtils.formatBigDecimal, while the fields keep
 * the raw values that were set.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto.converter;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DespesaPorFonteRecursoDTO {
    private String fonteRecurso;
    private String descricao;
    private BigDecimal valorOrcado;
    private BigDecimal valorEmpenhado;
    private BigDecimal valorLiquidado;
    private BigDecimal valorRetido;
    private BigDecimal valorPago;

    /**
     * Lombok does not generate a getter that already exists, so these hand-written versions are
     * the ones callers get.
     */
    public BigDecimal getValorOrcado() {
        return NumberUtils.formatBigDecimal(valorOrcado);
    }

    public BigDecimal getValorEmpenhado() {
        return NumberUtils.formatBigDecimal(valorEmpenhado);
    }

    public BigDecimal getValorLiquidado() {
        return NumberUtils.formatBigDecimal(valorLiquidado);
    }

    public BigDecimal getValorRetido() {
        return NumberUtils.formatBigDecimal(valorRetido);
    }

    public BigDecimal getValorPago() {
        return NumberUtils.formatBigDecimal(valorPago);
    }
}
