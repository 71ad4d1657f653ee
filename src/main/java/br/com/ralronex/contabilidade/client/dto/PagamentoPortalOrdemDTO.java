package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One payment in the chronological order of payments (ordem cronologica), per fonte de recurso (ordem is its position).
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PagamentoPortalOrdemDTO {

    private Long ordem;
    private String codigoFonte;
    private String descricao;
    private Long exercicio;
    private Long numeroEmpenho;
    private Long numeroLiquidacao;
    private String numeroDocumento;
    private LocalDate dataLiquidacao;
    private LocalDate dataVencimento;
    private LocalDate dataPagamento;
    private String cpfCnpj;
    private String nome;
    private String observacao;
    private BigDecimal valorLiquido;
}
