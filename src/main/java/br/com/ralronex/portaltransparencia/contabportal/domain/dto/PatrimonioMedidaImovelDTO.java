/*
 * Holds one property measurement (date, unit, measured value, movement) for the portal, built from
 * the Oxy record by fromOxy.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioImovelMedidaOxy;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DTO para representar o dado {@link PatrimonioImovelMedidaOxy} no portal de patrimônio.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioMedidaImovelDTO {

    /**
     * Passes the four Oxy values by position to the all-args constructor, whose order is the field
     * order below, so swapping unidadeMedida and movimento would still compile but mix their
     * values.
     */
    public static PatrimonioMedidaImovelDTO fromOxy(PatrimonioImovelMedidaOxy oxyDto) {
        return new PatrimonioMedidaImovelDTO(oxyDto.getData(), oxyDto.getUnidadeMedida(), oxyDto.getMedicao(), oxyDto.getMovimento());
    }

    private LocalDate data;
    private String unidadeMedida;
    private BigDecimal medicao;
    private String movimento;
}
