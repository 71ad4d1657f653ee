package br.com.ralronex.contabilidade.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A supplier with the summed balances of its empenhos that match a search.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FornecedorMovimentacaoDTO {

    private Long id;
    private String nome;
    private String cnpjCpf;
    private EmpenhoSaldoValoresDTO movimentoAtePeriodo;
}
