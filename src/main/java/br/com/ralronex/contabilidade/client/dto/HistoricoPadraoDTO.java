/*
 * Standard history text that an EmpenhoDTO points to; unlike most lookups here, its codigo is
 * numeric.
 */
package br.com.ralronex.contabilidade.client.dto;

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
public class HistoricoPadraoDTO {

    private Long id;
    private Long codigo;
    private String descricao;
}
