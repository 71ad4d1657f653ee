/*
 * Names the appellant by idPessoa, nomePessoa and cnpjCpf, like RecursoPessoaPortalDTO but without
 * its UUID id.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RecursoInterpositorPortalDTO {

    private Long idPessoa;
    private String nomePessoa;
    private String cnpjCpf;
}
