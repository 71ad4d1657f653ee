/*
 * Mirrors a RecursoContrarrazaoPortalDTO from the compras client as a Lombok @Data bean, so equals
 * and hashCode compare all seven fields.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.RecursoContrarrazaoPortalDTO;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class RecursoContrarrazaoDTO {
    private UUID id;
    private Long idPessoa;
    private String nomePessoa;
    private String cnpjCpf;
    private String descricao;
    private LocalDate data;
    private Boolean respeitadoPrazoLegal;


    /**
     * Copies each field straight across, including the nullable Boolean respeitadoPrazoLegal, so
     * an unknown value stays null rather than becoming false; a null oxy throws
     * NullPointerException.
     */
    public static RecursoContrarrazaoDTO fromOxy(RecursoContrarrazaoPortalDTO oxy) {
        RecursoContrarrazaoDTO dto = new RecursoContrarrazaoDTO();
        dto.setId(oxy.getId());
        dto.setIdPessoa(oxy.getIdPessoa());
        dto.setNomePessoa(oxy.getNomePessoa());
        dto.setCnpjCpf(oxy.getCnpjCpf());
        dto.setDescricao(oxy.getDescricao());
        dto.setData(oxy.getData());
        dto.setRespeitadoPrazoLegal(oxy.getRespeitadoPrazoLegal());
        return dto;
    }
}
