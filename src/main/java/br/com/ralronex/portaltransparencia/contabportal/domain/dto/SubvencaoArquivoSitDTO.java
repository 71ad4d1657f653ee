/*
 * Carries a flat record of ids, dates, amounts and texts as a Lombok bean, filled through setters
 * or the generated builder.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Builder needs an all-args constructor; since NoArgsConstructor is also declared,
 * AllArgsConstructor must be explicit.
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubvencaoArquivoSitDTO {
    private Long entidade;
    private Long exercicio;
    private Long codigo;
    private Long subvencao;
    private Long anoSubvencao;
    private String nomeFavorecido;
    /**
     * With the capital C kept, the builder method is CpfCnpj(...) while accessors are getCpfCnpj
     * and setCpfCnpj.
     */
    private String CpfCnpj;
    private LocalDate dataEmissao;
    private Long empenho;
    private LocalDate dataEmpenho;
    private Long exercicioEmpenho;
    private BigDecimal valorEmpenho;
    private BigDecimal valorPago;
    private BigDecimal valor;
    private String tipoDocumento;

}
