/*
 * Flat empenho row for portal reports: entity and year as plain ids, supplier name and history as
 * text, and six amounts running from empenhado to what is left to pay.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Builder;

@Builder
public record EmpenhoPortalDadosRelatorioDTO(
        Long id,
        Long entidade,
        Long numeroEmpenho,
        Long exercicio,
        LocalDate data,
        String nomeFornecedor,
        String historico,
        BigDecimal valorEmpenhado,
        BigDecimal valorAnulado,
        BigDecimal valorLiquidado,
        BigDecimal valorRetido,
        BigDecimal valorPago,
        BigDecimal valorAPagar
) {
}
