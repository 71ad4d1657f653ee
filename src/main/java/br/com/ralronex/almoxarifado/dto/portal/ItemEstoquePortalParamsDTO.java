/*
 * Filter built by the builder; every field is boxed or text, so any field the builder skips stays
 * null.
 */
package br.com.ralronex.almoxarifado.dto.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filter of ItemEstoqueClient.findItemEstoque.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ItemEstoquePortalParamsDTO {

    private Long entidade;
    private Long exercicio;
    /**
     * orgao is text while centroCusto is numeric, as the other portal DTOs carry them.
     */
    private String orgao;
    private Long centroCusto;
    private String item;
}
