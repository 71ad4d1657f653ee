package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Builder;

/**
 * An empenho that released money to a subsidy (subvencao), with what was paid of it.
 */
@Builder
public record ValorLiberadoSubvencaoDTO(
        Long subvencao,
        Long anoSubvencao,
        Long entidade,
        Long exercicio,
        Long empenho,
        Long fornecedor,
        String nome,
        LocalDate data,
        BigDecimal valor,
        BigDecimal valorPago,
        LocalDate dataPagamento
) {
}
