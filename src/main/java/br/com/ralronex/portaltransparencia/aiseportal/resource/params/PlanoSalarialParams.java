/*
 * Serializable bean of five values; Lombok adds accessors, equals, hashCode, toString, a
 * no-argument constructor and one taking all fields in declaration order.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PlanoSalarialParams implements Serializable {

    private Long entidade;

    private Long exercicio;

    private String codigo;

    private String descricao;

    /**
     * A String, not a boolean, so any text is accepted.
     */
    private String ativo;
}
