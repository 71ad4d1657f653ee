/*
 * Names one person cited in an appeal by a UUID id, plus the idPessoa, nomePessoa and cnpjCpf also
 * found in RecursoInterpositorPortalDTO.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RecursoPessoaPortalDTO {

    private UUID id;
    private Long idPessoa;
    private String nomePessoa;
    private String cnpjCpf;
}
