/*
 * Persists a named route with a description in the ELOPORTALROTA table; SubMenu refers to it
 * through a many-to-one link.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Equality, hash code and toString use only id. Two instances with the same id are therefore equal
 * whatever their other fields hold, and two unsaved ones with null ids are also equal.
 */
@Entity
@Table(name = "ELOPORTALROTA")
@Getter
@Setter
@Builder
@ToString(onlyExplicitlyIncluded = true)
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Rota implements EloEntity<Long> {

    @Id
    @EloSequence(schema = "siscop")
    @Caption("C\u00f3digo")
    @EqualsAndHashCode.Include
    @ToString.Include
    private Long id;

    @Length(max = 1000)
    @Caption("Descri\u00e7\u00e3o")
    private String descricao;

    @Length(max = 100)
    @Caption("Rota")
    private String rota;

}
