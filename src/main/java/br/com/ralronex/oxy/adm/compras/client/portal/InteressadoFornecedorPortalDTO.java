/*
 * Describes the supplier nested in InteressadoPortalDTO. Its document property is cpfCnpj, whereas
 * most DTOs here use cnpjCpf.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class InteressadoFornecedorPortalDTO {

    private Long id;
    private String nome;
    private String cpfCnpj;
    private String email;
    private String tipoPessoa;
    private String usuario;
}
