/*
 * Holds one contracting plan header, keyed by entidade, exercicio and planoContratacao like
 * PcaItemPortalDTO, with its items nested in itens.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PcaPortalDTO {

    private Long entidade;
    private Long exercicio;
    private Long planoContratacao;
    private LocalDate dataPca;
    private Long unidade;
    private String unidadeDescricao;
    private Long status;
    private String statusDescricao;
    /**
     * Stored as given; nothing here sums the items' valorTotal into it.
     */
    private BigDecimal valorTotal;
    private List<PcaItemPortalDTO> itens = new ArrayList<>();
}
