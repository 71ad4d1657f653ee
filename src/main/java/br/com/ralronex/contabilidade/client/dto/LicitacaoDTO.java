package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.dto.EnumCodigoDescricaoDTO;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Bidding (licitacao) of the purchases service linked to an accounting record; modalidade is its code and description.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LicitacaoDTO {

    private UUID id;
    private Long numeroLicitacao;
    private Long ano;
    private EnumCodigoDescricaoDTO<String> modalidade;
    private String objeto;
}
