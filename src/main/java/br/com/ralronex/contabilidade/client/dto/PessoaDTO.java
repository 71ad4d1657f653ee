package br.com.ralronex.contabilidade.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Person (supplier, creditor or servant) as the accounting service sends it. tipoPessoa holds the code of
 * TipoPessoa (F or J).
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PessoaDTO {

    private Long id;
    private String nome;
    private String cnpjCpf;
    private String tipoPessoa;
    private String endereco;
    private String bairro;
    private String cep;
    private CidadeDTO cidade;
    private String telefone;
    private String email;
    private String matricula;
    private String cargo;
    private String lotacao;
}
