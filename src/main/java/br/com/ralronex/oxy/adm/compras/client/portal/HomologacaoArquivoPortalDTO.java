/*
 * Ties one file (arquivoId, nomeArquivo) to the six fields that FindHomologacaoParamsDTO also
 * carries. id is a separate Long from arquivoId.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HomologacaoArquivoPortalDTO {

    private Long arquivoId;
    private String nomeArquivo;
    private Long id;
    private Long licitacao;
    private Long tipoLicitacao;
    private Long entidade;
    private Long pessoa;
    private Long exercicio;
    private Long exercicioLicitacao;
}
