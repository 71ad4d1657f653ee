/*
 * One row of VeiculoClient.getGastosVeiculo, identifying the vehicle by number, chapa and placa.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Expense totals of a vehicle per kind of expense.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoGastoOxyDTO {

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
     * valorTotal is sent ready-made; the bean does not sum the five category amounts, so any check
     * against them falls to the caller.
     */
    private BigDecimal valorTotal;
}
