/*
 * Holds two descriptions, one of a location and one of a level, with Lombok accessors.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioDetalheOxyDTO {

    private String descricaoLocal;
    private String descricaoNivel;
}
