/*
 * Plain Lombok bean; a commitment is identified by entidade, exercicio and numeroEmpenho together.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Commitment (empenho) through which an asset was acquired.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioEmpenhoPortalDTO {

    private Long entidade;
    private Long exercicio;
    private Long numeroEmpenho;
    private LocalDate data;
    private String nomeCredor;
    /**
     * BigDecimal amount, so equality, including the generated equals, is scale-sensitive.
     */
    private BigDecimal valor;
}
