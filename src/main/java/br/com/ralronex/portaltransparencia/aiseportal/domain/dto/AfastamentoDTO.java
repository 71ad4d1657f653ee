/*
 * Holds a record's identifying fields, a start and end date and a type string as a Lombok @Data
 * bean that Jackson can map.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.LocalDate;

import lombok.Data;

@Data
public class AfastamentoDTO {
    private Long matricula;
    private String nome;
    private String cargo;
    private String departamento;

    /**
     * Jackson reads and writes both dates as day/month/year text instead of ISO form, so input in
     * another layout fails to parse.
     */
    @JsonFormat(pattern = "dd/MM/yyyy")
    private LocalDate dataInicio;

    @JsonFormat(pattern = "dd/MM/yyyy")
    private LocalDate dataFim;

    private String tipoMovimentacao;
}
