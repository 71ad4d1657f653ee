/*
 * Copies an appeal opinion from the purchasing client's RecursoParecerPortalDTO into a Lombok
 * bean, keeping the client's UUID as its id.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.RecursoParecerPortalDTO;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Opinion (parecer) given on an appeal: who gave it, when, and whether it kept the legal term.
 */
@Data
@NoArgsConstructor
@ToString
public class RecursoParecerDTO {

    private UUID id;
    private String responsavel;
    private String descricao;
    /**
     * This is a boxed Boolean, so it holds null as well as true or false when the source value is
     * null.
     */
    private Boolean respeitadoPrazoLegal;
    private LocalDate data;

    /**
     * A plain field copy; a null oxy argument throws NullPointerException.
     */
    public static RecursoParecerDTO fromOxy(RecursoParecerPortalDTO oxy) {
        RecursoParecerDTO dto = new RecursoParecerDTO();
        dto.setId(oxy.getId());
        dto.setResponsavel(oxy.getResponsavel());
        dto.setDescricao(oxy.getDescricao());
        dto.setRespeitadoPrazoLegal(oxy.getRespeitadoPrazoLegal());
        dto.setData(oxy.getData());
        return dto;
    }
}
