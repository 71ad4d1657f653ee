package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Amounts of one or more liquidacoes up to the period: liquidado net of liquidadoAnulado, what was retained and paid,
 * and saldoDisponivel, what is still to be paid.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LiquidacaoSaldoValoresDTO {

    private BigDecimal liquidado;
    private BigDecimal liquidadoAnulado;
    private BigDecimal retido;
    private BigDecimal pago;
    private BigDecimal saldoDisponivel;
}
