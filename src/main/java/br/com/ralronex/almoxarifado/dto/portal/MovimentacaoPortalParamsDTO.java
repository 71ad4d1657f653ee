/*
 * Movement filter by entidade, exercicio, a text date range, cost centre, item and tipo, built
 * through the builder.
 */
package br.com.ralronex.almoxarifado.dto.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filter of MovimentacaoClient.findMovimentacoes.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class MovimentacaoPortalParamsDTO {

    private Long entidade;
    private Long exercicio;
    private String dataInicio;
    private String dataFinal;
    private Long centroCusto;
    /**
     * item is numeric here, unlike the text item of ItemEstoquePortalParamsDTO.
     */
    private Long item;
    private String tipo;
}
