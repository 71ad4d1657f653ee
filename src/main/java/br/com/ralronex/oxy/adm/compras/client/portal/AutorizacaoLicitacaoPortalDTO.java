/*
 * Holds one authorization row for a licitacao. It pairs a requisition (numeroRequisicao,
 * exercicioRequisicao) with the Nad fields, supplier name, empenho and valorRequisicao.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AutorizacaoLicitacaoPortalDTO {

    private Long entidade;
    private Long exercicio;
    private Long tipoLicitacao;
    private Long licitacao;
    /**
     * Together with entidade and exercicio, this is one of the three fields
     * FindAutorizacaoPortalParamsDTO filters on.
     */
    private Long numeroRequisicao;
    private Long exercicioRequisicao;
    private LocalDate dataNad;
    private String nomeFornecedor;
    private Long numeroNad;
    private Long exercicioNad;
    private Long empenho;
    private BigDecimal valorRequisicao;
}
