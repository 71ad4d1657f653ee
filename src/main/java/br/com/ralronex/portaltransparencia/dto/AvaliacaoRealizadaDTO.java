package br.com.ralronex.portaltransparencia.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The physical target of a budget action in an exercise, planned and achieved, identified by
 * program, action, function, sub-function and unit codes.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AvaliacaoRealizadaDTO {
    private Long exercicio;
    private String unidadeComposta;
    private String codigoFuncao;
    private String codigoSubfuncao;
    private String codigoPrograma;
    private String codigoAcao;
    private BigDecimal metaFisicaPrevista;
    private BigDecimal metaFisicaRealizada;
}
