/*
 * Holds a licitacao's SEI process reference and can be built from a ProtocoloBaseDTO, copying its
 * id, identification number, description and link.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.protocolo.dto.ProtocoloBaseDTO;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class LicitacaoSeiDTO {

    private Long id;
    private UUID idOxy;
    private String numeroSei;
    private String descricao;
    private String link;

    public static LicitacaoSeiDTO fromProcessoBaseOxy(ProtocoloBaseDTO protocoloBaseDTO) {
        // The local id is not set here and stays null; the source's UUID goes into idOxy instead.
        LicitacaoSeiDTO dto = new LicitacaoSeiDTO();
        dto.setIdOxy(protocoloBaseDTO.getId());
        dto.setNumeroSei(protocoloBaseDTO.getNumeroIdentificacao());
        dto.setDescricao(protocoloBaseDTO.getDescricao());
        dto.setLink(protocoloBaseDTO.getLink());
        return dto;
    }
}
