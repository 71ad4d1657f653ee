/*
 * Pairs a Long modalidadeCodigo with a descricao and an id that is a String, not a Long.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class NaturezaProcedimentoModalidadeDTO {

    private Long modalidadeCodigo;
    private String id;
    private String descricao;
}
