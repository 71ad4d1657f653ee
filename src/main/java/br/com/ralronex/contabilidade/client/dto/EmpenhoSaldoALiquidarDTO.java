package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An empenho of a supplier that still has a balance to liquidate.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmpenhoSaldoALiquidarDTO {

    private Long id;
    private Long numeroEmpenho;
    private Long anoEmpenho;
    private LocalDate data;
    private String historico;
    private BigDecimal valor;
    private BigDecimal saldoALiquidar;
}
