/*
 * Groups one entidade, one exercicio and a list of empenho numbers into a single search filter.
 */
package br.com.ralronex.almoxarifado.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filter of EmpenhoClient.findMovimentacoes.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindConferenciaEmpenhoDTO {

    private Long entidade;
    private Long exercicio;
    /**
     * A builder call that skips empenhos yields an empty list, not null.
     */
    @Builder.Default
    private List<Long> empenhos = new ArrayList<>();
}
