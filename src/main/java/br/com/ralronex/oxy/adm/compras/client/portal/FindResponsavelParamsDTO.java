/*
 * Builder-made filter for responsavel queries on a contract, given by contrato, numeroContrato,
 * exercicioContrato or idContrato. The validity bounds are Strings.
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
public class FindResponsavelParamsDTO {

    private Long entidade;
    private Long exercicio;
    private String contrato;
    private Long numeroContrato;
    private Long exercicioContrato;
    private String inicioVigencia;
    private String fimVigencia;
    private String idContrato;
    private Long tipoAto;
    /**
     * gestor and somenteVigentes are boxed Booleans, so null is distinct from false.
     */
    private Boolean gestor;
    private String ocupante;
    private Boolean somenteVigentes;
}
