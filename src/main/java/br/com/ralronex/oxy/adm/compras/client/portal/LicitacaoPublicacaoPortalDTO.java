/*
 * Holds one publication of a licitacao: outlet, type, publication date and file id, name and size.
 * data is a second date apart from dataPublicacao.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoPublicacaoPortalDTO {

    private String orgaoPublicacao;
    private LocalDate dataPublicacao;
    private String tipoPublicacao;
    private String nomeArquivo;
    private Long idArquivo;
    private Long tamanhoArquivo;
    private LocalDate data;
}
