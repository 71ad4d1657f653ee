/*
 * Builder-made criteria of entidade, exercicio and exportType; exportType is free text, and this
 * class fixes no allowed values for it.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindExercicioParamsDTO {

    private Long entidade;
    private Long exercicio;
    private String exportType;
}
