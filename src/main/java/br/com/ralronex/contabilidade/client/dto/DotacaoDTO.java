package br.com.ralronex.contabilidade.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Budget allocation (dotacao): the programatica (unit, funcao, subfuncao, programa, projeto/atividade) and the
 * natureza da despesa. codigoFormatted is the whole programatica as the accounting service formats it.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DotacaoDTO {

    private Long id;
    private Long exercicio;
    private String codigo;
    private String codigoFormatted;
    private String descricao;
    private Long reduzido;
    private EsferaDTO esfera;
    private UnidadeDTO unidade;
    private FuncaoDTO funcao;
    private SubfuncaoDTO subfuncao;
    private ProgramaDTO programa;
    private ProjetoAtividadeDTO projetoAtividade;
    private DespesaDTO despesa;
}
