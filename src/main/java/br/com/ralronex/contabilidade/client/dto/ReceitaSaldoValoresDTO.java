package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Revenue amounts up to the period: initial estimate, updated estimate and collected value.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ReceitaSaldoValoresDTO {

    private BigDecimal previsto;
    private BigDecimal previstoAtualizado;
    private BigDecimal realizado;
    private BigDecimal atualizado;
}
