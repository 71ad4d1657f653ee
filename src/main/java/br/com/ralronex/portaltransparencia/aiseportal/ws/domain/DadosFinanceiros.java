/*
 * Serializable data holder whose Lombok @Data supplies accessors, equals, hashCode and toString.
 * The amount fields descontos, liquido, proventos and salarioCargo are Double, so arithmetic on
 * them carries floating-point rounding.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class DadosFinanceiros implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigoCalculo;
    private Double descontos;
    private Double liquido;
    private Integer mesCompetencia;
    private Double proventos;
    private Double salarioCargo;
    private String tipoFolha;

}
