package br.com.ralronex.portaltransparencia.dto;

import br.com.ralronex.contabilidade.client.dto.FonteRecursoDTO;
import br.com.ralronex.contabilidade.client.dto.ReceitaDTO;
import br.com.ralronex.contabilidade.client.dto.ReceitaSaldoValoresDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A revenue and one of its resource sources, with the balances up to the end of the period.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ReceitaFonteDTO {
    private ReceitaDTO receita;
    private FonteRecursoDTO fonteRecurso;
    private ReceitaSaldoValoresDTO movimentoAtePeriodo;
}
