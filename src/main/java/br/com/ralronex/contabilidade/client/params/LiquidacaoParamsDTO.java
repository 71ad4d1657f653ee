package br.com.ralronex.contabilidade.client.params;

import java.time.LocalDate;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Filters of the liquidacao searches, sent as query parameters (@SpringQueryMap). Null fields are not sent.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LiquidacaoParamsDTO {

    private Long entidade;
    private Long exercicio;
    private LocalDate dataInicio;
    private LocalDate dataFim;
    private Boolean onlyRestoPagar;
    private Boolean onlyAPagar;
    private Set<String> fonteSTNCodigos;
}
