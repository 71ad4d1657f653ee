/*
 * Maps a vehicle's spending summary from the patrimonio client object into this portal's DTO,
 * copying the identification and each spending value one to one.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.VeiculoGastoOxyDTO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The spending of a vehicle in a period, by kind (maintenance, tyres, batteries, fuel, parts) and
 * in total.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoGastoDTO {
    private Long veiculo;
    private String chapa;
    private String descricao;
    private String placa;
    private BigDecimal valorManutencao;
    private BigDecimal valorPneu;
    private BigDecimal valorBateria;
    private BigDecimal valorAbastecimento;
    private BigDecimal valorPeca;
    /**
     * Copied from the source, not computed here, so it is never checked against the five kinds;
     * e.g. values of 10, 20, 0, 30 and 40 leave this at whatever the source sent, not necessarily
     * 100.
     */
    private BigDecimal valorTotal;

    public static VeiculoGastoDTO fromOxyObject(VeiculoGastoOxyDTO oxy) {
        VeiculoGastoDTO dto = new VeiculoGastoDTO();
        dto.setVeiculo(oxy.getVeiculo());
        dto.setChapa(oxy.getChapa());
        dto.setDescricao(oxy.getDescricao());
        dto.setPlaca(oxy.getPlaca());
        dto.setValorManutencao(oxy.getValorManutencao());
        dto.setValorPneu(oxy.getValorPneu());
        dto.setValorBateria(oxy.getValorBateria());
        dto.setValorAbastecimento(oxy.getValorAbastecimento());
        dto.setValorPeca(oxy.getValorPeca());
        dto.setValorTotal(oxy.getValorTotal());
        return dto;
    }
}
