package br.com.ralronex.almoxarifado.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stock movement linked to a commitment (empenho), for the conference of the empenho.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ConferenciaEmpenhoDTO {

    private Long empenho;
    private Long exercicio;
    private Long entidade;
    private LocalDate data;
    private Long numero;
    private String tipoMovimento;
    private String item;
    private String itemDescricao;
    private BigDecimal quantidade;
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;
}
