/*
 * Builder-made query criteria for aditivos. Each Long field matches one in AditivoPortalDTO, and
 * any field left off the builder stays null.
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
public class FindAditivoParamsDTO {

    private Long entidade;
    private Long exercicio;
    private Long numero;
    private Long sequencia;
    private Long tipoAto;
    private Long numeroContrato;
    private Long exercicioContrato;
}
