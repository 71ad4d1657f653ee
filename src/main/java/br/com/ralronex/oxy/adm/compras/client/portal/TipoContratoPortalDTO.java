/*
 * Pairs a contract type's abbreviation and description with a state code (uf); Lombok supplies
 * accessors and constructors.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TipoContratoPortalDTO {

    private String uf;
    private String siglaTipoContrato;
    private String descricaoTipoContrato;
}
