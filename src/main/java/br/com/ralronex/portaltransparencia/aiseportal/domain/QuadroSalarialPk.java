/*
 * Embeddable composite key of entidade and quadroSalarial, with Lombok value equality, builder and
 * constructors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class QuadroSalarialPk implements Serializable{

    private static final long serialVersionUID = -3371809573979043917L;

    /**
     * Sets only entidade and leaves quadroSalarial null.
     */
    public QuadroSalarialPk(Long entidade) {
        this.entidade = entidade;
    }

    private Long entidade;
    private String quadroSalarial;
}
