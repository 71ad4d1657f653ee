/*
 * Builder-made criteria holding entidade, exercicio and numeroRequisicao, each of which is null
 * unless set.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindAutorizacaoPortalParamsDTO {

    private Long entidade;
    private Long exercicio;
    private Long numeroRequisicao;
}
