/*
 * One consumption row moving an item from an origin cost centre to a destination one, each given
 * by code and description, with unit, date, quantity and values.
 */
package br.com.ralronex.almoxarifado.dto.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Consumption of one item by a cost centre in the period.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ConsumoPorCentroCustoPortalDTO {

    /**
     * The all-args constructor takes the fields in this order, so moving a field changes its
     * signature.
     */
    private Long centroCustoOrigem;
    private String centroCustoOrigemDescricao;
    private Long centroCustoDestino;
    private String centroCustoDestinoDescricao;
    private String item;
    private String itemDescricao;
    private String unidade;
    private LocalDate data;
    private BigDecimal quantidade;
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;
}
