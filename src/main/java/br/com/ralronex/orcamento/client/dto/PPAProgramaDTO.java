/*
 * A PPA program with its code, description and objective. versao and tipoPlano are Long and stay
 * null when absent.
 */
package br.com.ralronex.orcamento.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PPAProgramaDTO {

    private Long id;
    private String codigo;
    private String descricao;
    private String objetivo;
    private Long versao;
    private Long tipoPlano;
}
