/*
 * Holds two date strings and two numeric identifiers as a request parameter object; Lombok
 * generates accessors, both constructors and a builder.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProcessoAdministrativoParams {

    private String dataInicio;
    private String dataFim;
    private Long entidade;
    private Long exercicio;
}
