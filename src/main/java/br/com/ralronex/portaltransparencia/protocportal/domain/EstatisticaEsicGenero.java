/*
 * Stores a per-genero count (quantidade) for an entidade and exercicio as a JPA entity. A unique
 * constraint on entidade, exercicio and genero keeps one row per combination, so saving a
 * duplicate fails at the database.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.portaltransparencia.protocportal.domain.enums.GeneroEsic;

import com.sun.istack.NotNull;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Entity
@Table(name = "estatistica_esic_genero", uniqueConstraints = {
    @UniqueConstraint(columnNames = {"entidade", "exercicio", "genero"})
})
public class EstatisticaEsicGenero implements EloEntity<Long>, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @EloSequence
    @EqualsAndHashCode.Include
    private Long id;

    @Column(nullable = false)
    @NotNull
    private Long entidade;

    @Column(nullable = false)
    @NotNull
    private Long exercicio;

    // EnumType.STRING writes the GeneroEsic constant's name into a column of at most 50
    // characters. Renaming a constant leaves stored rows unreadable; reordering constants is
    // harmless.
    @Enumerated(EnumType.STRING)
    @Column(nullable = false, length = 50)
    @NotNull
    private GeneroEsic genero;

    // Excluded from toString, but still covered by the Lombok getters, setters and builder.
    @Column(nullable = false)
    @NotNull
    @ToString.Exclude
    private Integer quantidade;
}
