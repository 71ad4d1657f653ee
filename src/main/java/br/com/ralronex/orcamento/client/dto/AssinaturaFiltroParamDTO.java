package br.com.ralronex.orcamento.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * What an assinatura is looked for: the post (cargo) prefix, the routine (rotina) and the orgao and unit codes.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AssinaturaFiltroParamDTO {

    private String cargoToFilter;
    private Long rotinaToFilter;
    private String orgaoToFilter;
    private String unidadeToFilter;
}
