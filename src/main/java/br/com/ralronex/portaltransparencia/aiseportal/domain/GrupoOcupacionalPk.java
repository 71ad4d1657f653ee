/*
 * Embeddable composite key of entidade, quadroSalarial and grupoOcupacional, compared on all three
 * fields.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Embeddable
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class GrupoOcupacionalPk implements Serializable {
    private static final long serialVersionUID = -1342972385166427722L;

    private Long entidade;
    private String quadroSalarial;
    private String grupoOcupacional;

    /**
     * Leaves grupoOcupacional null, so the result equals only keys whose grupoOcupacional is also
     * null.
     */
    public GrupoOcupacionalPk(Long entidade, String quadroSalarial) {
        this.entidade = entidade;
        this.quadroSalarial = quadroSalarial;
    }
}
