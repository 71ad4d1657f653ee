/*
 * Mutable carrier of ten fields with no logic of its own; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString, so every field takes part in equality.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.Data;

@Data
public class LeisVinculadasDTO {
    private Long id;
    private String descricao;
    private Long idLeiVinculada;
    private Long idLeiVinculadora;
    private Long exercicio;
    private Long entidade;
    private Long numero;
    private String natureza;
    private String naturezaCodigo;
    private String tipoDocumentoLegal;
}
