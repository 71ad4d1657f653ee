/*
 * Holds a debt record as plain data, with no checks on its values; Lombok generates its accessors,
 * both constructors and a builder.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The builder creates objects through the all-args constructor, whose parameters follow field
 * declaration order, so reordering fields changes positional constructor calls.
 */
@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class DividaDTO {
    private EntidadeDTO entidade;
    private Long numeroDivida;
    private Long anoDivida;
    private TipoOrigemDividaDTO tipoOrigemDivida;
    private TipoNaturezaDividaDTO tipoNaturezaDivida;
    private TipoGrupoDividaDTO tipoGrupoDivida;
    private TipoDividaDTO tipoDivida;
    private String descricao;
    private BigDecimal valorPrincipal;
    private Long qtdeParcelas;
    private LeisAtosDTO leisAtos;
    private Long numeroOficio;
    private LocalDate dataOficio;
    private LocalDate dataAssinatura;
    private PessoaDTO pessoaContratado;
    private Long numeroContrato;
    private Long qtdeParcelasPagas;
}
