package br.com.ralronex.almoxarifado.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Balance of a commitment (empenho) spent by the fleet.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SaldoEmpenhoFrotasDTO {

    private Long empenho;
    private BigDecimal valorEmpenhado;
    private BigDecimal valorUtilizado;
    private BigDecimal saldo;
}
