package br.com.ralronex.orcamento.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A revenue deduction posted in the period, per revenue and kind of operation.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RenunciaReceitaDetalhadaDTO {

    private Long entidade;
    private Long exercicio;
    private String receita;
    private String descricao;
    private Long idTipoOperacaoReceita;
    private String descTipoOperacaoReceita;
    private BigDecimal valor;
}
