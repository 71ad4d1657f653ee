/*
 * Stock balance of one item in one cost centre, with its unit, total value and unit cost each
 * carried as received, none derived here.
 */
package br.com.ralronex.almoxarifado.dto.portal;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ItemEstoquePortalDTO {

    private Long centroCusto;
    private String centroCustoDescricao;
    private String item;
    private String itemDescricao;
    private String unidade;
    private BigDecimal saldo;
    private BigDecimal valorTotal;
    private BigDecimal custoUnitario;
}
