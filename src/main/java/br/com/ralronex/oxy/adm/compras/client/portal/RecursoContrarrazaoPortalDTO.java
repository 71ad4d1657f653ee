/*
 * Holds one counter-argument to an appeal: the person (idPessoa, nomePessoa, cnpjCpf), descricao
 * and date. respeitadoPrazoLegal is a boxed Boolean, so null differs from false.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RecursoContrarrazaoPortalDTO {

    private UUID id;
    private Long idPessoa;
    private String nomePessoa;
    private String cnpjCpf;
    private String descricao;
    private LocalDate data;
    private Boolean respeitadoPrazoLegal;
}
