package br.com.ralronex.portaltransparencia.dto;

import br.com.ralronex.contabilidade.client.dto.FonteRecursoDTO;
import br.com.ralronex.contabilidade.client.dto.ReceitaDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The balance of one revenue and resource source in a period (budgeted, forecast updated, updated
 * and collected), with its day-by-day movement.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ReceitaSaldoLoadedDTO {
    private ReceitaDTO receita;
    private FonteRecursoDTO fonteRecurso;
    private BigDecimal valorOrcado;
    private BigDecimal valorPrevistoAtualizado;
    private BigDecimal valorAtualizado;
    private BigDecimal valorArrecadado;
    @Builder.Default
    private List<ReceitaSaldoDataDTO> receitaSaldoDatas = new ArrayList<>();
}
