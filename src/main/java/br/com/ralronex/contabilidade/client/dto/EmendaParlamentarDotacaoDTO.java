/*
 * Amendment allocation line: dotacao, fonte de recurso from the orcamento client, despesa and
 * amount.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.Builder;

@Builder
public record EmendaParlamentarDotacaoDTO(
        DotacaoDTO dotacao,
        br.com.ralronex.orcamento.client.dto.FonteRecursoDTO fonteRecurso,
        DespesaDTO despesa,
        BigDecimal valor
) {
}
