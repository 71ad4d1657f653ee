package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.almoxarifado.dto.ORCUnidadeDTO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A budget organ (a top-level unit): its code and description.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrgaoDTO {
    private String orgao;
    private String descricao;

    public static OrgaoDTO fromOxy(ORCUnidadeDTO unidade) {
        return new OrgaoDTO(unidade.getCodigo(), unidade.getDescricao());
    }
}
