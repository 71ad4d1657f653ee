/*
 * Query object for entity and year lookups, made with the Lombok builder and spread into query
 * parameters by VeiculoClient.findUltimaAtualizacao.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindExercicioOxyParams {

    private Long entidade;
    private Long exercicio;
    private String exportType;
}
