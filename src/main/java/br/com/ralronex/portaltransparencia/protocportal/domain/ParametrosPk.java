/*
 * Embeddable composite key made of a PROTOCEntidade reference, joined through the entidade column,
 * plus the exercicio, modulo and codigo numbers. Lombok's equals and hashCode cover all four
 * parts, so two keys are equal only when each part matches, and the entidade part is compared
 * through PROTOCEntidade's own equals.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@SuppressWarnings("serial")
@ToString
@EqualsAndHashCode
@Embeddable
public class ParametrosPk implements Serializable {

    private static final long serialVersionUID = 5117307405811113359L;

    /**
     * As a ManyToOne inside the key, entidade is stored as the referenced entity's id in the
     * entidade column, not as a plain number field.
     */
    @ManyToOne
    @JoinColumn(name= "entidade")
    private PROTOCEntidade entidade;

    private Long exercicio;

    private Long modulo;

    private Long codigo;

    public PROTOCEntidade getEntidade() {
        return entidade;
    }

    public void setEntidade(PROTOCEntidade entidade) {
        this.entidade = entidade;
    }

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    public Long getModulo() {
        return modulo;
    }

    public void setModulo(Long modulo) {
        this.modulo = modulo;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

}
