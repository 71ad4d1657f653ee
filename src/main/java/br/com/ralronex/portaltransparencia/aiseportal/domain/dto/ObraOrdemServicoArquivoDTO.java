/*
 * Holds a service-order file as raw bytes plus its description, name and type. It offers both a
 * Lombok builder and fromOxy, which copies these four fields from the portal client's file DTO.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.ObrasArquivoPortalDTO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ObraOrdemServicoArquivoDTO {
    private byte[] arquivo;
    private String descricao;
    private String arquivoNome;
    private String tipo;


    /**
     * Starts from the no-argument constructor and sets every field, so the result mirrors oxy
     * field for field.
     */
    public static ObraOrdemServicoArquivoDTO fromOxy(ObrasArquivoPortalDTO oxy) {
        var dto = new ObraOrdemServicoArquivoDTO();
        dto.setDescricao(oxy.getDescricao());
        dto.setArquivoNome(oxy.getArquivoNome());
        dto.setTipo(oxy.getTipo());
        dto.setArquivo(oxy.getArquivo());
        return dto;
    }
}
