/*
 * A reimbursement or compensation request, numbered within its exercicio, for one trip of a
 * servidor, charged to a dotacao. Lombok generates getters, setters, a builder and both
 * constructors.
 */
package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.contabilidade.client.enums.TipoSolicitacaoReembolso;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A request for reimbursement (reembolso) or compensation (ressarcimento) of travel expenses.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ReembolsoMovimentacaoDTO {

    private Long id;
    private ExercicioDTO exercicio;
    private Long numeroSolicitacao;
    /**
     * Goes to and from JSON as the enum's code-and-description object; only the code is used when
     * reading it.
     */
    private TipoSolicitacaoReembolso tipoSolicitacao;
    private LocalDate dataSolicitacao;
    private PessoaDTO servidor;
    /**
     * Uses the same PessoaDTO type as servidor, but for the supplying company.
     */
    private PessoaDTO empresaFornecedora;
    private DotacaoDTO dotacao;
    private BigDecimal valor;
    /**
     * dataInicio and dataFim bound the trip to destinoViagem.
     */
    private LocalDate dataInicio;
    private LocalDate dataFim;
    private CidadeDTO destinoViagem;
    private String meioTransporte;
    private String justificativa;
}
