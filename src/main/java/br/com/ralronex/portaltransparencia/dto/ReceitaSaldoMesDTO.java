package br.com.ralronex.portaltransparencia.dto;

import br.com.ralronex.contabilidade.client.dto.ReceitaSaldoValoresDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The revenue balances of one month: forecast and collected.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ReceitaSaldoMesDTO {
    private Long mes;
    private ReceitaSaldoValoresDTO valores;
}
