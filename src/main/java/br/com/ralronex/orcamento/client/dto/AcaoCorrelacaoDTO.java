package br.com.ralronex.orcamento.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Correlation of an action code of one year with the code it has in another year.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AcaoCorrelacaoDTO {

    private Long id;
    private String codigoAcao;
    private Long ano;
    private String codigoAcaoCorrelacionada;
    private Long anoCorrelacionado;
}
