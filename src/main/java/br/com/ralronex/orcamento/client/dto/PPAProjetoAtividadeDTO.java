/*
 * Ties one ProjetoAtividadeDTO to an amount, and AcaoDTO.projetoAtividades holds a list of these
 * entries.
 */
package br.com.ralronex.orcamento.client.dto;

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
public class PPAProjetoAtividadeDTO {

    private Long id;
    private ProjetoAtividadeDTO projetoAtividade;
    private BigDecimal valor;
}
