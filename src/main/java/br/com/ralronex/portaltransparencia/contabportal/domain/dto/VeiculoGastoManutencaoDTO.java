/*
 * Maps one vehicle expense line from the patrimonio client object into this portal's DTO, copying
 * each field one to one.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoGastoManutencaoOxyDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One expense of a vehicle (maintenance, tyre, battery, fuel or part): its date, document,
 * supplier, item, quantity and values.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoGastoManutencaoDTO {
    private LocalDate data;
    private String documento;
    private String fornecedor;
    private String item;
    private String descricao;
    private BigDecimal quantidade;
    private BigDecimal valorUnitario;
    /**
     * Taken from the source as is and never derived from quantidade times valorUnitario; e.g. 2 ×
     * 15.00 gives 30.00 here only if the source sent 30.00.
     */
    private BigDecimal valorTotal;
    /**
     * Odometer reading copied with the expense; it stays null when the source's value is null.
     */
    private Long quilometragem;

    public static VeiculoGastoManutencaoDTO fromOxyObject(VeiculoGastoManutencaoOxyDTO oxy) {
        VeiculoGastoManutencaoDTO dto = new VeiculoGastoManutencaoDTO();
        dto.setData(oxy.getData());
        dto.setDocumento(oxy.getDocumento());
        dto.setFornecedor(oxy.getFornecedor());
        dto.setItem(oxy.getItem());
        dto.setDescricao(oxy.getDescricao());
        dto.setQuantidade(oxy.getQuantidade());
        dto.setValorUnitario(oxy.getValorUnitario());
        dto.setValorTotal(oxy.getValorTotal());
        dto.setQuilometragem(oxy.getQuilometragem());
        return dto;
    }
}
