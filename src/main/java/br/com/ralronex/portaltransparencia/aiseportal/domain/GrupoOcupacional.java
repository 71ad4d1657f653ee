/*
 * JPA entity for the aise.RHGRUPOOCUPACIONAL table. Lombok generates the accessors, both
 * constructors, equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Occupational group of a salary table. Equality uses only the composite id.
 */
@Entity
@Table(name = "aise.RHGRUPOOCUPACIONAL")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(exclude = {"descricao"})
@ToString
public class GrupoOcupacional implements EloEntity<GrupoOcupacionalPk> {

    // Two instances with equal keys are equal even if one has descricao "A" and the other "B", so
    // they collapse to one entry in a Set.
    @Id
    private GrupoOcupacionalPk id;

    private String descricao;
}
