package br.com.ralronex.orcamento.client.dto;

import java.util.LinkedList;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A PPA action (acao) with its programatica and the projetos/atividades that carry it out, in plan order.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AcaoDTO {

    private Long id;
    private String codigo;
    private String descricao;
    private UnidadeDTO unidade;
    private FuncaoDTO funcao;
    private SubfuncaoDTO subfuncao;
    private ProgramaKeyDTO programaKey;
    @Builder.Default
    private LinkedList<PPAProjetoAtividadeDTO> projetoAtividades = new LinkedList<>();
}
