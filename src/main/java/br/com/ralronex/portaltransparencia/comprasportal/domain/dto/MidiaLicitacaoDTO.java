/*
 * Copies the description, link and date of the purchasing client's LicitacaoMidiaPortalDTO into a
 * Lombok bean. LicitacaoRepository.findMidia and LicitacaoService.findMidia return lists of this
 * bean.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoMidiaPortalDTO;

import java.time.LocalDate;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Online media (link) published for a bidding, such as the recording of a session.
 */
@Data
@NoArgsConstructor
public class MidiaLicitacaoDTO {

    private String descricao;
    private String link;
    private LocalDate data;

    /**
     * The copy is field by field with no null check. A null portalDTO throws NullPointerException,
     * and null source fields stay null.
     */
    public static MidiaLicitacaoDTO fromMidiaComprasOxy(LicitacaoMidiaPortalDTO portalDTO) {
        MidiaLicitacaoDTO dto = new MidiaLicitacaoDTO();
        dto.setDescricao(portalDTO.getDescricao());
        dto.setLink(portalDTO.getLink());
        dto.setData(portalDTO.getData());
        return dto;
    }
}
