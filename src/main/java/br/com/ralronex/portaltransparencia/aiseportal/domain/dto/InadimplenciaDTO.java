/*
 * Holds overdue, billed and percentage amounts; the hand-written getters replace Lombok's, so
 * callers read values passed through NumberUtils.formatBigDecimal.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class InadimplenciaDTO {

    private BigDecimal valorEmAtraso;
    private BigDecimal valorLancado;
    private BigDecimal percentual;

    /**
     * Formatting runs on every read, while the field keeps exactly what the setter stored.
     */
    public BigDecimal getValorEmAtraso() {
        return NumberUtils.formatBigDecimal(valorEmAtraso);
    }

    public BigDecimal getValorLancado() {
        return NumberUtils.formatBigDecimal(valorLancado);
    }

    public BigDecimal getPercentual() {
        return NumberUtils.formatBigDecimal(percentual);
    }


}
