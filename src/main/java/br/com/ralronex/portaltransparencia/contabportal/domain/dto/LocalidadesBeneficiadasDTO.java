/*
 * Holds one description string; Lombok supplies the builder, getter and both constructors, and no
 * setter exists, so the value is fixed once built.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Builder
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class LocalidadesBeneficiadasDTO {
    private String descricao;
}
