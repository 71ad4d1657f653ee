/*
 * Holds one empenho: its number, exercicio, value, creditor name and date, with annulment totals.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ObrasEmpenhoPortalDTO {

    private Long id;
    private Long numeroEmpenho;
    private Long exercicio;
    private BigDecimal valor;
    private String nomeCredor;
    private LocalDate data;
    /**
     * These are kept apart from valor exactly as given; nothing here nets them against it.
     */
    private BigDecimal valorAnulacoes;
    private BigDecimal valorEstornoAnulacoes;
}
