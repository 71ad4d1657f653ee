/*
 * Holds one opinion on a licitacao: its date, sequencia, tipoParecer and responsavel. The attached
 * file's id, name, date and size are kept as flat fields.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoParecerPortalDTO {

    private LocalDate data;
    private Long idArquivo;
    private String nomeArquivo;
    private LocalDate dataArquivo;
    private Long tamanhoArquivo;
    private String responsavel;
    private Long sequencia;
    private String tipoParecer;
}
