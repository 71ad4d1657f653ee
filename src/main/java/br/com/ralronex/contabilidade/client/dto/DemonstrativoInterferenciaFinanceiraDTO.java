/*
 * One row of the financial transfers statement, keyed by entity, year, month and
 * idExtraOrcamentario. It carries the amounts received and sent in that month.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Financial transfers (interferencias financeiras) between entities: ingresso received, egresso sent.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DemonstrativoInterferenciaFinanceiraDTO {

    private Long idEntidade;
    private Long exercicio;
    private Long idExtraOrcamentario;
    private String descricao;
    private Long mes;
    /**
     * Ingresso and egresso are kept as separate amounts, and no net value is carried.
     */
    private BigDecimal ingresso;
    private BigDecimal egresso;
}
