/*
 * One line of an empenho, ordered by sequencia, pointing to a catalog item with a quantity and a
 * unit price.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoItemDTO {

    private Long id;
    private Long sequencia;
    private ItemDTO item;
    private BigDecimal quantidade;
    private BigDecimal valorUnitario;
    /**
     * Stored as given; nothing in this class derives it from quantidade times valorUnitario.
     */
    private BigDecimal subTotal;
}
