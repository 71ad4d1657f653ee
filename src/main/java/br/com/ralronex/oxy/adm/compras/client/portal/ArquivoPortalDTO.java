package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file attached to a purchases record: id, date and name, as the portal lists it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ArquivoPortalDTO {

    private Long idArquivo;
    private LocalDate data;
    private String nomeArquivo;
}
