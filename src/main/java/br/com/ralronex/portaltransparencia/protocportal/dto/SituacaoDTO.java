package br.com.ralronex.portaltransparencia.protocportal.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Situation of a process as the portal lists it: id and description only.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SituacaoDTO {

    private Long id;

    private String descricao;

    /**
     * Copies id and description from the protocol service's situation.
     */
    public static SituacaoDTO fromOxySituacao(br.com.ralronex.protocolo.dto.SituacaoDTO situacao) {
        return new SituacaoDTO(situacao.getId(), situacao.getDescricao());
    }
}
