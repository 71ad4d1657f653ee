package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Totals of the diarias that match a search: committed, granted and cancelled amounts.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DiariaMovimentacaoValorDTO {

    private BigDecimal valorEmpenho;
    private BigDecimal valorTotal;
    private BigDecimal valorAnulado;
}
