/*
 * Embeddable composite key of entidade, quadroSalarial, grupoOcupacional and nivel, with equals
 * and hashCode over all four fields.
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
public class GrupoOcupacionalNivelPk implements Serializable {
    private static final long serialVersionUID = -9175649901859176806L;

    private Long entidade;
    private String quadroSalarial;
    private String grupoOcupacional;
    private String nivel;

    /**
     * Leaves nivel null, so the result equals only keys whose nivel is also null, because equality
     * compares every field.
     */
    public GrupoOcupacionalNivelPk(Long entidade, String quadroSalarial, String grupoOcupacional) {
        this.entidade = entidade;
        this.quadroSalarial = quadroSalarial;
        this.grupoOcupacional = grupoOcupacional;
    }
}
