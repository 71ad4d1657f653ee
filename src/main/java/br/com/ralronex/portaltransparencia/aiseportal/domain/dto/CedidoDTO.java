/*
 * Carries one ceded-staff movement record for JSON output through Jackson. Lombok generates equals
 * and hashCode over every field, so two records with identical values are equal.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.LocalDate;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class CedidoDTO {
    private String matricula;
    private Long tipoMovimentacao;
    private String nome;
    private String cargoCedido;
    private String atoCedido;
    private Long numeroAto;
    private String tipoAto;
    private Long anoAto;
    private String localCedido;
    private String tipoCedido;
    /**
     * Jackson reads and writes this field as a slash-separated day, month and four-digit year.
     */
    @JsonFormat(pattern = "dd/MM/yyyy")
    private LocalDate dataInicio;
    @JsonFormat(pattern = "dd/MM/yyyy")
    private LocalDate dataFim;
    private String descricaoLotacao;
    private LocalDate dataAdmissao;
    private LocalDate dataFimContrato;
    private Integer horasSemanais;
}
