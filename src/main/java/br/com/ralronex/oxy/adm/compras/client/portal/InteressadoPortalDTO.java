/*
 * Links a licitacao (entidade, exercicio, tipoLicitacao, licitacao) to a nested supplier. This
 * class and that supplier each hold their own usuario field.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class InteressadoPortalDTO {

    private Long id;
    private InteressadoFornecedorPortalDTO interessadoFornecedor;
    private Long entidade;
    private Long exercicio;
    private Long tipoLicitacao;
    private Long licitacao;
    private String usuario;
}
