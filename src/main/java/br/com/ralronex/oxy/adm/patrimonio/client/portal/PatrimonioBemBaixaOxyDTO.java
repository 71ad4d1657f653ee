/*
 * Plain Lombok bean that identifies the asset both by idBemOxy and by entidade with chapa.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Write-off (baixa) of an asset.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioBemBaixaOxyDTO {

    private UUID idBemOxy;
    private Long entidade;
    private String chapa;
    private String descricao;
    private LocalDate dataBaixa;
    private String tipoBaixa;
    private String justificativa;
    private String processoBaixa;
    /**
     * valorAtual is a BigDecimal, so compare amounts with compareTo: equals, also used by the
     * generated equality, treats 10.0 and 10.00 as different.
     */
    private BigDecimal valorAtual;
}
