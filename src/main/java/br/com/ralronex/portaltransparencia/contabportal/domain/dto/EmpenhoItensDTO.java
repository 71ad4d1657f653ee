/*
 * Maps a client EmpenhoItemDTO into a mutable item row. The constructor fills only the item data:
 * sequence, description, quantity, unit, unit value and total. Callers must fill the context
 * fields (entidade, empenho, exercicio, unidadeOrcamentaria, the NAD numbers) through setters and
 * add entries to itensPerc. The getters reformat quantity and unit value with 4 as the precision
 * argument, while the total uses the rounding helper.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.EmpenhoItemDTO;
import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class EmpenhoItensDTO {

    private Long entidade;
    private Long empenho;
    private Long exercicio;
    private String unidadeOrcamentaria;
    private Long sequencia;
    private String especificacao;
    private BigDecimal quantidade;
    private String unidade;
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;
    private Long anoNad;
    private Long noNad;
    private Long ordemNadItemPerc;
    private List<EmpenhoItensPercDTO> itensPerc;

    public EmpenhoItensDTO(EmpenhoItemDTO itemEmpenhoOxy) {
        this.sequencia = itemEmpenhoOxy.getSequencia();
        // getItem() is dereferenced without a check, so an item-less EmpenhoItemDTO throws
        // NullPointerException here.
        this.especificacao = itemEmpenhoOxy.getItem().getDescricao();
        this.quantidade = itemEmpenhoOxy.getQuantidade();
        this.valorTotal = itemEmpenhoOxy.getSubTotal();
        this.valorUnitario = itemEmpenhoOxy.getValorUnitario();
        // Starts with an empty list so callers can append percentage entries directly. The no-arg
        // constructor leaves this field null.
        this.itensPerc = new ArrayList<>();
        // The unit of measure is optional; when absent, unidade stays null rather than failing.
        Optional.ofNullable(itemEmpenhoOxy.getItem().getUnidadeMedida()).ifPresent(um -> unidade = um.getDescricao());
    }

    public BigDecimal getQuantidade() {
        return NumberUtils.formatBigDecimal(quantidade, 4);
    }

    public BigDecimal getValorUnitario() {
        return NumberUtils.formatBigDecimal(valorUnitario, 4);
    }

    public BigDecimal getValorTotal() {
        return NumberUtils.formatBigDecimalRound(valorTotal);
    }
}
