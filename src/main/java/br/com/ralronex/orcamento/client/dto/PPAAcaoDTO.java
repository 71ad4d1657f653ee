/*
 * A PPA action of one year with its code, description and amount. naturezaObra is a Boolean, so it
 * may be null.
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
public class PPAAcaoDTO {

    private Long id;
    private String codigo;
    private String descricao;
    private Long exercicio;
    private Boolean naturezaObra;
    private BigDecimal valor;
}
