package br.com.ralronex.portaltransparencia.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Revenue collected in one day: gross, deductions and net (realizado minus deducoes).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ReceitaSaldoDataValoresDTO {
    private BigDecimal realizado;
    private BigDecimal deducoes;
    private BigDecimal realizadoLiquido;
}
