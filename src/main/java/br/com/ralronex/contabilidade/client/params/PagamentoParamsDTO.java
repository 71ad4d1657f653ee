/*
 * Holds the pagamento search filters: an entidade and exercicio, a date range, flags on the
 * empenho's year, a posting-state filter and STN source codes.
 */
package br.com.ralronex.contabilidade.client.params;

import br.com.ralronex.contabilidade.client.enums.SituacaoEventoLancamento;

import java.time.LocalDate;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Filters of the pagamento searches, sent as query parameters (@SpringQueryMap). Null fields are not sent.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PagamentoParamsDTO {

    private Long entidade;
    private Long exercicio;
    private LocalDate dataInicio;
    private LocalDate dataFim;
    /**
     * Boolean objects, so leaving either flag null adds nothing to the query.
     */
    private Boolean somenteEmpenhosExercicio;
    private Boolean somenteEmpenhosRestos;
    private SituacaoEventoLancamento filterContabilizacao;
    private Set<String> fonteSTNCodigos;
}
