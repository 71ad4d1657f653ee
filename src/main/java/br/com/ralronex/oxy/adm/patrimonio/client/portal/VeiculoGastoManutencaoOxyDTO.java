/*
 * Shared row type of all five per-category expense lookups of VeiculoClient.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One expense entry of a vehicle (maintenance, tyre, battery, fuel or part).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoGastoManutencaoOxyDTO {

    private LocalDate data;
    private String documento;
    private String fornecedor;
    private String item;
    private String descricao;
    private BigDecimal quantidade;
    private BigDecimal valorUnitario;
    /**
     * valorTotal arrives as its own field; nothing here multiplies quantidade by valorUnitario or
     * checks that they agree.
     */
    private BigDecimal valorTotal;
    private Long quilometragem;
}
