/*
 * Cost centre of an entidade as the portal lists it; ativo and orgao arrive as text, not as flags
 * or ids.
 */
package br.com.ralronex.almoxarifado.dto.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CentroCustoPortalDTO {

    private Long entidade;
    private Long centroCusto;
    private String descricao;
    private String centroDeConsumo;
    private String ativo;
    private String orgao;
}
