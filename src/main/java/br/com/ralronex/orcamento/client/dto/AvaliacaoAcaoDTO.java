package br.com.ralronex.orcamento.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Evaluation of a PPA action in one year: money spent and physical goal foreseen and reached.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AvaliacaoAcaoDTO {

    private Long id;
    private AcaoDTO acao;
    private Long exercicio;
    private BigDecimal valorRealizado;
    private BigDecimal metaFisicaPrevista;
    private BigDecimal metaFisicaRealizada;
}
