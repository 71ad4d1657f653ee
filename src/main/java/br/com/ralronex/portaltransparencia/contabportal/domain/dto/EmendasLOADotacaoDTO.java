/*
 * Immutable record pairing nested dotacao, fonte and despesa DTOs with two amounts and
 * code/description string pairs; the compiler supplies its accessors and equality.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;

public record EmendasLOADotacaoDTO(
		DotacaoSTCDTO dotacao,
		FonteRecursoSTCDTO fonteRecurso,
		OrcDespesaDTO despesa,
		BigDecimal valor,
		BigDecimal valorPrevisto,
		String tipo,
		String orgao,
		String descricaoOrgao,
		String unidade,
		String descricaoUnidade,
		String funcao,
		String descricaoFuncao,
		String subFuncao,
		String descricaoSubFuncao,
		String programa,
		String descricaoPrograma,
		String projeto,
		String descricaoProjeto,
		String elemento,
		String descricaoElemento
) {
}
