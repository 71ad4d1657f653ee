/*
 * Holds one amount keyed by entity, competence year and month and matricula; Lombok generates
 * accessors, empty and full constructors, and a builder.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AjudaCustoDTO {
    private Long entidade;
    private Long anoCompetencia;
    private Long mesCompetencia;
    private Long matricula;
    private LocalDate competenciaLancamento;
    /**
     * BigDecimal keeps the amount exact, with no binary rounding.
     */
    private BigDecimal valor;
    private Long evento;
    private Long eventoDefinicao;
    private String eventoDescricao;
}
