/*
 * One liquidated line, pointing to the EmpenhoItemDTO it draws on, with the liquidated quantity
 * and amount.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LiquidacaoItemDTO {

    private Long id;
    private EmpenhoItemDTO itemEmpenho;
    private BigDecimal quantidade;
    private BigDecimal valor;
}
