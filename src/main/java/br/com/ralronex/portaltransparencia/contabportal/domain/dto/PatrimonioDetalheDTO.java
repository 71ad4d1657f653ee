/*
 * Carries a level description and a location description for a patrimony item. It can be filled
 * through the setters, the all-args constructor (level first, then location, in field order) or by
 * copying from a PatrimonioDetalheOxyDTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioDetalheOxyDTO;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioDetalheDTO {

    private String descricaoNivel;
    private String descricaoLocal;

    public String getDescricaoNivel() {
        return descricaoNivel;
    }

    public void setDescricaoNivel(String descricaoNivel) {
        this.descricaoNivel = descricaoNivel;
    }

    public String getDescricaoLocal() {
        return descricaoLocal;
    }

    public void setDescricaoLocal(String descricaoLocal) {
        this.descricaoLocal = descricaoLocal;
    }

    /**
     * Copies both descriptions from the Oxy DTO through the setters; a null argument throws
     * NullPointerException at the first getter call.
     */
    public PatrimonioDetalheDTO(PatrimonioDetalheOxyDTO detalheOxyDTO) {
        setDescricaoLocal(detalheOxyDTO.getDescricaoLocal());
        setDescricaoNivel(detalheOxyDTO.getDescricaoNivel());
    }

}
