/*
 * Mutable Lombok bean with a builder and both constructors that carries one ticket request. It
 * nests DTOs for the year, servant, destination city and supplier instead of bare ids.
 */
package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.contabilidade.client.enums.TipoPassagem;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A ticket (passagem) bought for a servant's trip.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DiariaMovimentacaoPassagensDTO {

    private Long id;
    private Long numeroSolicitacao;
    private LocalDate dataSolicitacao;
    private ExercicioDTO exercicio;
    private PessoaDTO servidor;
    private CidadeDTO destinoViagem;
    private TipoPassagem tipoPassagem;
    private PessoaDTO empresaFornecedora;
    /**
     * The advance is a BigDecimal, so amounts keep exact decimal cents.
     */
    private BigDecimal valorAdiantamento;
    private String justificativa;
    /**
     * dataInicio and dataFim bound the trip; nothing here checks that one comes before the other.
     */
    private LocalDate dataInicio;
    private LocalDate dataFim;
}
