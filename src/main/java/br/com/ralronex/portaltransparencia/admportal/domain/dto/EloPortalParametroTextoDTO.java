/*
 * Bundles a text with three Long fields, entidade, exercicio and tipoCadastro, through
 * Lombok-generated accessors.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto;

import lombok.Data;

@Data
public class EloPortalParametroTextoDTO {

    private Long entidade;

    private Long exercicio;

    private String texto;

    private Long tipoCadastro;

}
