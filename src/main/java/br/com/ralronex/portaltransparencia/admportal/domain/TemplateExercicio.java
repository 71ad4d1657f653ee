/*
 * JPA entity for one entity/start-year row of a template; the link is the template column that
 * Template maps, so no field here points back. Template.getMaxExercicio reads exercicioInicio from
 * these rows and skips nulls.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * The entity that uses a template and the year from which it uses it.
 */
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@Entity
@Table(name = "ELOPORTALTEMPLATEEXERCICIO")
public class TemplateExercicio implements EloEntity<Long> {

    /**
     * Equality, hash and toString use only id, so two unsaved rows with null ids compare equal,
     * which matters if they sit in a hash set.
     */
    @Id
    @EloSequence(applyOnMerge = true)
    @EqualsAndHashCode.Include
    @ToString.Include
    @Caption("Código")
    private Long id;

    @Caption("Entidade")
    private Long entidade;

    @Caption("Exercício Início")
    private Long exercicioInicio;

}
