/*
 * Mutable row linking an empenho and a process to a supplier item with quantity, unit and amounts.
 * Lombok's @Data generates accessors, equals, hashCode and toString over all fifteen fields.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

@Data
public class ComprasDiretaDTO {

    private Long entidade;

    private Long empenho;

    private Long exercicio;

    private String unidadeOrcamentaria;

    private Long ordem;

    private LocalDate data;

    private String numeroProcesso;

    private String fornecedor;

    private String cnpj;

    private String item;

    /**
     * The generated equals compares these BigDecimal values with BigDecimal.equals, so 1.0 and
     * 1.00 count as different.
     */
    private BigDecimal valorUnitario;

    private BigDecimal valorTotal;

    private BigDecimal quantidade;

    private String tipoLicitacao;

    private String unidadeItem;

}
