/*
 * Copies one empenho item from the client's EmpenhoItemReportPortalDTO record into an immutable
 * report row through the static factory of. Because the fields are final, @Data generates getters
 * but no setters.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.EmpenhoItemReportPortalDTO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EmpenhoItemReportDTO {

    private final Long sequencia;
    private final BigDecimal quantidade;
    private final String unidadeMedidaDescricao;
    private final String itemDescricao;
    private final BigDecimal valorUnitario;
    private final BigDecimal subTotal;

    public static EmpenhoItemReportDTO of(EmpenhoItemReportPortalDTO empenhoItemReportDTO) {
        return new EmpenhoItemReportDTO(
                empenhoItemReportDTO.sequencia(),
                empenhoItemReportDTO.quantidade(),
                empenhoItemReportDTO.unidadeMedidaDescricao(),
                empenhoItemReportDTO.itemDescricao(),
                empenhoItemReportDTO.valorUnitario(),
                empenhoItemReportDTO.subTotal());
    }
}
