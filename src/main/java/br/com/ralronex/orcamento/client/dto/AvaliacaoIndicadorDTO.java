/*
 * Holds one year's evaluation of an indicator, read from JSON: the unit of measure, the reference
 * index and the index found.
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
public class AvaliacaoIndicadorDTO {

    private Long id;
    private Long exercicio;
    private String indicador;
    private String unidadeMedida;
    private BigDecimal indiceReferencia;
    private BigDecimal indiceApurado;
}
