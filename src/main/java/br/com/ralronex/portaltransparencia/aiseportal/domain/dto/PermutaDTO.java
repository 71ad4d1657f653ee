/*
 * Holds one serializable request to move a worker from their current placement to a desired one.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PermutaDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String protocolo;
    private Integer matricula;
    private String nome;
    private String lotacaoAtual;
    private String lotacaoDesejada;
    private LocalDate dataSolicitacao;
    private String cargo;
}
