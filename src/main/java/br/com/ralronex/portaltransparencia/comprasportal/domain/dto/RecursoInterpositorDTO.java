/*
 * Copies the interposing person's id, name and CNPJ/CPF from the portal client DTO into a Lombok
 * bean, and maps a null source to null.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.RecursoInterpositorPortalDTO;

import java.util.Objects;

import lombok.Data;

@Data
public class RecursoInterpositorDTO {

    private Long idPessoa;
    private String nomePessoa;
    private String cnpjCpf;

    public static RecursoInterpositorDTO fromOxy(RecursoInterpositorPortalDTO oxy) {
        // A null return lets RecursoDTO.fromOxy pass an absent interpositor straight through.
        if(Objects.isNull(oxy)) {
            return null;
        }
        RecursoInterpositorDTO dto = new RecursoInterpositorDTO();
        dto.setIdPessoa(oxy.getIdPessoa());
        dto.setNomePessoa(oxy.getNomePessoa());
        dto.setCnpjCpf(oxy.getCnpjCpf());
        return dto;
    }
}
