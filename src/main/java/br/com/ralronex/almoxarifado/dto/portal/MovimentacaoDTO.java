/*
 * Flat row of one movement: date and number, cost centre, item and unit, supplier, kind, invoice,
 * consuming cost centre, quantity and values, each code paired with its description.
 */
package br.com.ralronex.almoxarifado.dto.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One stock movement of the warehouse.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MovimentacaoDTO {

    private LocalDate data;
    private Long numero;
    private Long centroCustoCodigo;
    private String centroCustoDescricao;
    private Long itemCodigo;
    private String itemDescricao;
    private String unidade;
    private Long fornecedorCodigo;
    private String fornecedorDescricao;
    private String tipo;
    private Long tipoMovimentoCodigo;
    private String tipoMovimentoDescricao;
    private String numeroNota;
    private String serNota;
    private Long centroCustoConsumoCodigo;
    private String centroCustoConsumoDescricao;
    /**
     * Quantity is a whole number here, while unit and total values are BigDecimal; valorTotal
     * comes as received, not computed from them.
     */
    private Long quantidade;
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;
}
