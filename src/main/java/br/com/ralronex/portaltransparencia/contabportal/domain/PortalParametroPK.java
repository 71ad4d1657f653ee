/*
 * Embeddable composite key of entidade, exercicio and id, with Lombok supplying accessors,
 * equality and hashing over all three fields.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@Embeddable
public class PortalParametroPK implements Serializable {

    private static final long serialVersionUID = -7006149438206952624L;

    /**
     * JPA builds embeddables reflectively, so it needs this no-argument constructor. The other
     * constructor takes its values in the order entidade, exercicio, id.
     */
    public PortalParametroPK() {
    }

    public PortalParametroPK(Long entidade, Long exercicio, Long id) {
        this.entidade = entidade;
        this.exercicio = exercicio;
        this.id = id;
    }

    @NotNull
    private Long entidade;

    @NotNull
    private Long exercicio;

    @NotNull
    private Long id;

}
