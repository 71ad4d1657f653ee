package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An empenho of the period with the balance its dotacao had before it.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoSaldoAnteriorDotacaoDTO {

    private Long idDotacao;
    private Long numeroEmpenho;
    private Long anoEmpenho;
    private LocalDate data;
    private BigDecimal saldoAnterior;
    private BigDecimal valor;
}
