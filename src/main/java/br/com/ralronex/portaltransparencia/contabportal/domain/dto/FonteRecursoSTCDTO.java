/*
 * Immutable record of id, codigo and descricao with a generated Lombok builder.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.Builder;

@Builder
public record FonteRecursoSTCDTO(Long id, String codigo, String descricao) {

}
