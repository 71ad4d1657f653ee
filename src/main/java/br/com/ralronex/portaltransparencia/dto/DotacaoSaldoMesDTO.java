/*
 * Pairs a month number with that month's appropriation balance values; Lombok generates accessors,
 * equals, hashCode, builder and both constructors.
 */
package br.com.ralronex.portaltransparencia.dto;

import br.com.ralronex.contabilidade.client.dto.DotacaoSaldoValoresDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The appropriation balances of one month.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DotacaoSaldoMesDTO {
    private Long mes;
    private DotacaoSaldoValoresDTO valores;
}
