/*
 * Names one person responsible for a work by a UUID id, pessoaId and pessoaNome, with a tipo code
 * and its description.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ObrasResponsavelPortalDTO {

    private UUID id;
    private Long pessoaId;
    private String pessoaNome;
    private String tipo;
    private String tipoDescricao;
}
