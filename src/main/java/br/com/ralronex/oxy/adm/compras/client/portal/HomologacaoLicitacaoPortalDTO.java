/*
 * Carries one homologation row. Its first six fields have the same names and types as those in
 * FindHomologacaoParamsDTO and HomologacaoArquivoPortalDTO.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Homologation of a licitacao for one supplier.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class HomologacaoLicitacaoPortalDTO {

    private Long entidade;
    private Long exercicio;
    private Long exercicioLicitacao;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long pessoa;
    private String nomeFornecedor;
    private String cnpjCpf;
    private LocalDate dataHomologacao;
    private BigDecimal valorHomologado;
    /**
     * A count kept exactly as given; nothing here ties it to any list of files.
     */
    private Long quantidadeArquivos;
}
