/*
 * Holds a payment as plain data linked to its LiquidacaoDTO; Lombok generates accessors, both
 * constructors and a builder, without checking the amounts.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PagamentoDTO {
    private Long id;
    private LiquidacaoDTO liquidacao;
    private CentralPagamentoDTO centralPagamento;
    private TipoDespesaDTO tipoDespesa;
    private BigDecimal valorLiquido;
    private BigDecimal saldoPago;
    private BigDecimal saldoPagoAnulado;
    private Long numeroNotaExtra;
}
