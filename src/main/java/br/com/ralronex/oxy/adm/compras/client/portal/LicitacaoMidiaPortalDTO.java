package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Media (video or link) published for a licitacao session.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoMidiaPortalDTO {

    private String descricao;
    private String link;
    private LocalDate data;
}
