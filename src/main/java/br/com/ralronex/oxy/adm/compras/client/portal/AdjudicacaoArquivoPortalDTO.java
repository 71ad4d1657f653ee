/*
 * Ties one file to the six fields entidade, exercicio, exercicioLicitacao, tipoLicitacao,
 * licitacao and pessoa, which are the same fields FindAdjudicacaoParamsDTO carries. The file is
 * reached through arquivoCompras and then its arquivo.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AdjudicacaoArquivoPortalDTO {

    private ArquivoCompras arquivoCompras;
    private Long entidade;
    private Long exercicio;
    private Long exercicioLicitacao;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long pessoa;

    /**
     * The purchases file record: name and date, and the stored file it points to.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ArquivoCompras {
        private Long id;
        private String nomeArquivo;
        private LocalDate data;
        private Arquivo arquivo;
    }

    /**
     * Holds only the stored file's id. It is a separate type from
     * LicitacaoCertidaoPortalDTO.Arquivo, so code outside must qualify which Arquivo it means.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Arquivo {
        private Long id;
    }
}
