/*
 * Filter of the consumption query by entidade, exercicio, origin and destination cost centres and
 * a date range.
 */
package br.com.ralronex.almoxarifado.dto.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ConsumoPorCentroCustoPortalParamsDTO {

    private Long entidade;
    private Long exercicio;
    private Long centroCustoOrigem;
    private Long centroCustoDestino;
    /**
     * Both dates travel as text; this class neither parses nor checks them.
     */
    private String dataInicio;
    private String dataFinal;
}
