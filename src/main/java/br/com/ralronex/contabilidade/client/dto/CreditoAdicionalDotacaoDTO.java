package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One allocation changed by an additional credit (credito adicional): valor is the change and atualizado the allocation after it.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CreditoAdicionalDotacaoDTO {

    private Long id;
    private Long sequencia;
    private String decreto;
    private DotacaoDTO dotacao;
    private FonteRecursoDTO fonteRecurso;
    private OperacaoCreditoAdicionalDTO operacao;
    private BigDecimal valor;
    private BigDecimal atualizado;
}
