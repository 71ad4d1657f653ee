package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.unico.client.dto.TipoOcorrenciaDTO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Kind of occurrence (suspension, impediment, ...) that can be recorded against a supplier.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TipoOcorrenciaAdmDTO {

    private Long id;
    private String descricao;

    public static TipoOcorrenciaAdmDTO fromOxy(TipoOcorrenciaDTO dto) {
        return new TipoOcorrenciaAdmDTO(dto.getId(), dto.getDescricao());
    }
}
