/*
 * Carries a description and an amount for one entity, year, revenue code and resource source, as
 * JSON from the budget service.
 */
package br.com.ralronex.orcamento.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EstimativaReceitaSinteticaDTO {

    private Long id;
    private Long entidade;
    private Long exercicio;
    private String codigoReceita;
    private String descricao;
    private String fonteRecurso;
    /**
     * BigDecimal, so sums over many rows stay exact.
     */
    private BigDecimal valor;
}
