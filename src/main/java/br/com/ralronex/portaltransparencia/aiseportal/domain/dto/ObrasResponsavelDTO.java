/*
 * Converts a work's responsible-person record from the portal client into this DTO. It keeps the
 * person's id and name, plus the responsibility type code and its description.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasResponsavelPortalDTO;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ObrasResponsavelDTO {
    private UUID oxyId;
    private Long pessoaId;
    private String pessoaNome;
    private String tipo;
    private String tipoDescricao;

    public static ObrasResponsavelDTO fromOxy(ObrasResponsavelPortalDTO dto) {
        var entity = new ObrasResponsavelDTO();
        // The source id field is renamed to oxyId here.
        entity.setOxyId(dto.getId());
        entity.setPessoaId(dto.getPessoaId());
        entity.setPessoaNome(dto.getPessoaNome());
        entity.setTipo(dto.getTipo());
        entity.setTipoDescricao(dto.getTipoDescricao());
        return entity;
    }
}
