/*
 * Describes one licitacao file by arquivoId, name and date, plus licitacao, tipoLicitacao,
 * entidade and exercicio. There is no exercicioLicitacao field.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoArquivoPortalDTO {

    private Long arquivoId;
    private String nomeArquivo;
    private LocalDate dataArquivo;
    private Long licitacao;
    private Long tipoLicitacao;
    private Long entidade;
    private Long exercicio;
}
