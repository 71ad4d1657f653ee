/*
 * Carries a codigo and descricao pair that is read-only once built, since Lombok generates getters
 * but no setters.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class EntidadesBeneficiadasDTO {
    private String codigo;
    private String descricao;
}
