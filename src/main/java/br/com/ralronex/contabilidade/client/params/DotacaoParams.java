package br.com.ralronex.contabilidade.client.params;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Filters of the dotacao searches, sent as query parameters (@SpringQueryMap): only personnel expenses, only education or
 * only health. Null fields are not sent.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DotacaoParams {

    private Boolean isPessoalEncargos;
    private Boolean isEducacao;
    private Boolean isSaude;
}
