/*
 * Stores a count (quantidade) per faixa etaria for each entidade and exercicio as a JPA entity.
 * Its unique constraint allows only one row per entidade, exercicio and faixaEtaria triple.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.portaltransparencia.protocportal.domain.enums.FaixaEtariaEsic;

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
@Table(name = "estatistica_esic_idade", uniqueConstraints = {@UniqueConstraint(columnNames = { "entidade", "exercicio",
    "faixa_etaria" })})
public class EstatisticaEsicIdade implements EloEntity<Long>, Serializable {

    private static final long serialVersionUID = 1L;

    // Only id takes part in equals and hashCode, so unsaved instances with a null id are equal to
    // each other.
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

    // The explicit column name faixa_etaria matches the name used in the table's unique
    // constraint. Values are stored as FaixaEtariaEsic constant names of up to 50 characters.
    @Column(name = "faixa_etaria", nullable = false, length = 50)
    @Enumerated(EnumType.STRING)
    @NotNull
    private FaixaEtariaEsic faixaEtaria;

    @Column(nullable = false)
    @NotNull
    @ToString.Exclude
    private Integer quantidade;
}
