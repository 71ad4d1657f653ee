package br.com.ralronex.portaltransparencia.dto;

import br.com.ralronex.contabilidade.client.dto.DotacaoDTO;
import br.com.ralronex.contabilidade.client.dto.FonteRecursoDTO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The balance of one appropriation (dotação) and resource source in a period: planned, updated,
 * committed, in settlement, settled, paid and withheld.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DotacaoSaldoLoadedDTO {
    private DotacaoDTO dotacao;
    private FonteRecursoDTO fonteRecurso;
    private BigDecimal valorPrevisto;
    private BigDecimal valorAtualizado;
    private BigDecimal valorEmpenhado;
    private BigDecimal valorEmLiquidacao;
    private BigDecimal valorLiquidado;
    private BigDecimal valorPago;
    private BigDecimal valorRetido;
}
