/*
 * Holds a bidding type as a numeric id, a description and codigoTCE, a code kept apart from the
 * id.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TipoLicitacaoDTO {

    private Long id;
    private String descricao;
    private String codigoTCE;
}
