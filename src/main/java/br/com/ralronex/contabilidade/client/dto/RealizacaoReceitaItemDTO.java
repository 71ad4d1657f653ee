/*
 * One item of a revenue collection: the amount (valor) for one receita and fonteRecurso, with its
 * eventoConfig; RealizacaoReceitaDTO keeps these in its itens list.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RealizacaoReceitaItemDTO {

    private Long id;
    private ReceitaDTO receita;
    private FonteRecursoDTO fonteRecurso;
    private EventoConfigDTO eventoConfig;
    private BigDecimal valor;
}
