/*
 * Holds one item of a contracting plan, keyed by entidade, exercicio, planoContratacao and
 * numeroItem. It carries its catalogue classification, future-contract code, quantities and
 * values.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PcaItemPortalDTO {

    private Long entidade;
    private Long exercicio;
    private Long planoContratacao;
    private Long numeroItem;
    private String codigoItem;
    private String descricao;
    private String displayItem;
    private LocalDate dataPca;
    private Long categoriaItemPca;
    private String categoriaItemPcaDescricao;
    private Long catalogo;
    private String classificacaoCatalogo;
    private String classificacaoSuperiorCodigo;
    private String classificacaoSuperiorNome;
    /**
     * Display strings are preformatted; nothing here builds them from the code and name fields.
     */
    private String displayClassificacaoSuperior;
    private String codContratacaoFutura;
    private String nomeContratacaoFutura;
    /**
     * quantidade, valorUnitario and valorTotal are independent BigDecimals. Lombok's equals uses
     * BigDecimal.equals, so 2.0 and 2.00 compare unequal.
     */
    private BigDecimal quantidade;
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;
    private BigDecimal valorOrcamentoExercicio;
}
