/*
 * Maps one property location from the portal client DTO into a DTO holding its description, full
 * address and coordinates. ObraMapaDTO.from calls it for each property of a work.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasMapaImovelPortalDTO;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ObraMapaImovelDTO {
    private String descricaoBem;
    private String enderecoCompleto;
    private BigDecimal latitude;
    private BigDecimal longitude;

    public static ObraMapaImovelDTO from(ObrasMapaImovelPortalDTO src) {
        ObraMapaImovelDTO dto = new ObraMapaImovelDTO();
        // The source field is named descricao, and here it lands in descricaoBem.
        dto.setDescricaoBem(src.getDescricao());
        dto.setEnderecoCompleto(src.getEnderecoCompleto());
        dto.setLatitude(src.getLatitude());
        dto.setLongitude(src.getLongitude());
        return dto;
    }

}
