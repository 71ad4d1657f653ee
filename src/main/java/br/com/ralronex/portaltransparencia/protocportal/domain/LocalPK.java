/*
 * Composite key embedded in a local: a many-to-one reference to PROTOCEntidade plus a numeric
 * code, so the same code can appear under different entities. Lombok equality covers both fields
 * and, through entidade, relies on PROTOCEntidade's id-only equality.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Key of a protocol local: the entity and the local's code within it.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode
@Embeddable
public class LocalPK implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Part of the key, joined through the entidade column, so two keys with entities of equal id
     * and the same code are equal.
     */
    @ManyToOne
    @JoinColumn(name = "entidade")
    private PROTOCEntidade entidade;

    @Column(name = "codigo")
    private Long id;

}
