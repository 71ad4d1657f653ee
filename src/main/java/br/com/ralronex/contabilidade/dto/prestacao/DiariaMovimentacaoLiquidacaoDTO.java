package br.com.ralronex.contabilidade.dto.prestacao;

import br.com.ralronex.contabilidade.client.dto.PessoaDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A liquidacao of a diaria in a period, as the prestacao de contas lists it.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DiariaMovimentacaoLiquidacaoDTO {

    private Long id;
    private Long entidade;
    private Long exercicio;
    private Long numeroEmpenho;
    private Long numeroLiquidacao;
    private LocalDate dataLiquidacao;
    private PessoaDTO servidor;
    private BigDecimal valor;
}
