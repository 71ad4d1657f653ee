/*
 * Converts a person record from the Oxy purchasing client into the portal's DTO by copying its
 * four fields unchanged through setters.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.RecursoPessoaPortalDTO;

import java.util.UUID;

import lombok.Data;

@Data
public class RecursoPessoaDTO {
    private UUID id;

    private Long idPessoa;

    private String nomePessoa;

    private String cnpjCpf;

    /**
     * A null argument causes a NullPointerException on the first getter call.
     */
    public static RecursoPessoaDTO fromOxy(RecursoPessoaPortalDTO oxy) {
        final RecursoPessoaDTO dto = new RecursoPessoaDTO();
        dto.setId(oxy.getId());
        dto.setIdPessoa(oxy.getIdPessoa());
        dto.setNomePessoa(oxy.getNomePessoa());
        dto.setCnpjCpf(oxy.getCnpjCpf());
        return dto;
    }
}
