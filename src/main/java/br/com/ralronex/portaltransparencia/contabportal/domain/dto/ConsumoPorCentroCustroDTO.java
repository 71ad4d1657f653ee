/*
 * Portal copy of the warehouse client's consumption-by-cost-centre row. oxyEntityToPortalEntity
 * copies each of the eleven fields one to one, with no conversion or defaults, so nulls in the
 * source stay null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.almoxarifado.dto.portal.ConsumoPorCentroCustoPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One item consumed by a cost centre: the centre that delivered it (origem), the one that
 * consumed it (destino), the item, its date, quantity and values.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ConsumoPorCentroCustroDTO {
    private Long centroCustoOrigem;
    private String centroCustoOrigemDescricao;
    private Long centroCustoDestino;
    private String centroCustoDestinoDescricao;
    private String item;
    private String itemDescricao;
    private String unidade;
    private LocalDate data;
    /**
     * quantidade, valorUnitario and valorTotal are copied as given. valorTotal is not recomputed
     * from the other two, so a row with 3 and 2.00 keeps whatever total the source sent.
     */
    private BigDecimal quantidade;
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;

    /**
     * Returns a new instance. The argument must not be null, since its getters are called
     * directly.
     */
    public static ConsumoPorCentroCustroDTO oxyEntityToPortalEntity(ConsumoPorCentroCustoPortalDTO oxy) {
        ConsumoPorCentroCustroDTO dto = new ConsumoPorCentroCustroDTO();
        dto.setCentroCustoOrigem(oxy.getCentroCustoOrigem());
        dto.setCentroCustoOrigemDescricao(oxy.getCentroCustoOrigemDescricao());
        dto.setCentroCustoDestino(oxy.getCentroCustoDestino());
        dto.setCentroCustoDestinoDescricao(oxy.getCentroCustoDestinoDescricao());
        dto.setItem(oxy.getItem());
        dto.setItemDescricao(oxy.getItemDescricao());
        dto.setUnidade(oxy.getUnidade());
        dto.setData(oxy.getData());
        dto.setQuantidade(oxy.getQuantidade());
        dto.setValorUnitario(oxy.getValorUnitario());
        dto.setValorTotal(oxy.getValorTotal());
        return dto;
    }
}
