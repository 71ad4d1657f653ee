/*
 * Carries one adjudication row. Its first six fields have the same names and types as those of
 * FindAdjudicacaoParamsDTO and AdjudicacaoArquivoPortalDTO.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Adjudication of a licitacao to one supplier.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AdjudicacaoLicitacaoPortalDTO {

    private Long entidade;
    private Long exercicio;
    private Long exercicioLicitacao;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long pessoa;
    private String nomeFornecedor;
    private String cnpjCpf;
    private LocalDate dataAdjudicacao;
    private BigDecimal valorAdjudicado;
    /**
     * A count kept exactly as given; nothing here derives it from any list of files.
     */
    private Long quantidadeArquivos;
}
