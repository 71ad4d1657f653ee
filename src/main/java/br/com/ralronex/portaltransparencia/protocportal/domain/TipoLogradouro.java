/*
 * JPA entity for the rows of protocolo.tipologradouro. Equality and hash use only id, while
 * toString prints every field.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Kind of street (Rua, Avenida, ...).
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.tipologradouro")
public class TipoLogradouro implements EloEntity<Long> {

    /**
     * No generator is declared, so the caller must set the codigo before persisting.
     */
    @Id
    @Column(name = "codigo")
    @Caption("Código")
    private Long id;

    /**
     * Bean validation checks this limit, and a null description passes it.
     */
    @Length(max = 50)
    @Caption("Tipo")
    private String descricao;

}
