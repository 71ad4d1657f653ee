/*
 * Holds the filters for an overtime detail lookup: entidade, exercicio, competence year and month,
 * and secretaria, with Lombok accessors, constructors and builder.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class HorasExtrasDetalhesParams {
    private Long entidade;
    private Long exercicio;
    private Long anoCompetencia;
    private Integer mesCompetencia;
    private String secretaria;
}
