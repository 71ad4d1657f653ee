/*
 * Stores one count (quantidade) per escolaridade value for an entidade and exercicio as a JPA
 * entity. The table's unique constraint allows only one row for each entidade, exercicio and
 * escolaridade triple, so the database rejects a second insert of the same triple.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.portaltransparencia.protocportal.domain.enums.EscolaridadeEsic;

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
@Table(name = "estatistica_esic_escolaridade", uniqueConstraints = {
    @UniqueConstraint(columnNames = {"entidade", "exercicio", "escolaridade"})
})
public class EstatisticaEsicEscolaridade implements EloEntity<Long>, Serializable {

    private static final long serialVersionUID = 1L;

    // Equality and hashCode use only id, so under Lombok's generated equals two instances that
    // both have a null id compare equal.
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

    // The column holds the EscolaridadeEsic constant's name, up to 50 characters. Renaming a
    // constant breaks existing rows; reordering constants does not.
    @Enumerated(EnumType.STRING)
    @Column(nullable = false, length = 50)
    @NotNull
    private EscolaridadeEsic escolaridade;

    @Column(nullable = false)
    @NotNull
    @ToString.Exclude
    private Integer quantidade;
}
