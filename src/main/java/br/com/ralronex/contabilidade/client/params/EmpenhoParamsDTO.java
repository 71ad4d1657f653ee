/*
 * Holds the empenho search filters. Build it with only the fields a search needs; fields left null
 * add nothing to the query.
 */
package br.com.ralronex.contabilidade.client.params;

import br.com.ralronex.contabilidade.client.enums.OrigemRestos;

import java.time.LocalDate;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Filters of the empenho searches, sent as query parameters (@SpringQueryMap). Null fields are not sent.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoParamsDTO {

    private Long entidade;
    private Long exercicio;
    private LocalDate dataInicio;
    private LocalDate dataFim;
    private String fonteRecurso;
    /**
     * A set, so a code repeated by the caller is kept once. fonteRecurso beside it takes a single
     * code as a String.
     */
    private Set<String> fonteSTNCodigos;
    /**
     * The flags are Boolean objects, not primitives, so each has three states: true, false, or
     * null for no filter.
     */
    private Boolean onlyAPagar;
    private Boolean onlyPassagens;
    private Boolean onlyComprasDireta;
    private Boolean onlyRestoPagar;
    /**
     * Typed with OrigemRestos, which has PROCESSADO (code 1) and NAO_PROCESSADO (code 2).
     */
    private OrigemRestos origemRestos;
    private Boolean applyFilterDataEmpenho;
    private Boolean isCovid;
}
