/*
 * Carries one item line of a nota extraorcamentaria, with Lombok-generated setters, builder and
 * constructors. The two monetary getters are hand-written, so reads of valorUnitario and
 * valorTotal pass through NumberUtils.formatBigDecimalRound.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class NotaExtraorcamentariaItemDTO {

    private Long entidade;
    private Long exercicio;
    private Long noExtraorcamentario;
    private Long ordem;
    private Long item;
    private Long quantidade;
    private String unidadeItem;
    private String especificacao;
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;
    private Long idNotaExtra;

    /**
     * Lombok does not generate a getter that already exists, so the field keeps whatever the
     * builder or setter stored and only reads go through the formatting call.
     */
    public BigDecimal getValorUnitario() {

        return NumberUtils.formatBigDecimalRound(valorUnitario);
    }

    public BigDecimal getValorTotal() {

        return NumberUtils.formatBigDecimalRound(valorTotal);
    }
}
