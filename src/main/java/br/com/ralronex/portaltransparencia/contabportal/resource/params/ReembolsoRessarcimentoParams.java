/*
 * Plain data holder of seven fields, with getters, setters, equals, hashCode, toString, both
 * constructors and a builder generated by Lombok.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ReembolsoRessarcimentoParams {

    /**
     * Boxed types let any field stay null when it is not set.
     */
    private Long reembolsoId;
    private Long entidade;
    private Long exercicio;
    private Long tipoSolicitacao;
    private String servidor;
    private String destino;
    private String empresaFornecedora;
}
