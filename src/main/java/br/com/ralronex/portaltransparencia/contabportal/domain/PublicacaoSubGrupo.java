/*
 * Maps one row of ELOPORTALSUBGRUPOPUBLICACAO to a JPA entity whose accessors, equals, hashCode
 * and toString come from Lombok. A subgroup points to its group through the IDGRUPOPUBLICACAO
 * column, and the group's description is read by a database subquery rather than through a mapped
 * relation.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.portaltransparencia.admportal.domain.enums.TipoPeriodo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.annotations.Formula;

@Data
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "ELOPORTALSUBGRUPOPUBLICACAO")
public class PublicacaoSubGrupo implements EloEntity<Long> {

    /**
     * Builds an instance that carries only the id. This is enough to refer to an existing row, and
     * equals and hashCode look at id alone.
     */
    public static PublicacaoSubGrupo of(Long id) {
        var publicacaoSubGrupo = new PublicacaoSubGrupo();
        publicacaoSubGrupo.setId(id);
        return publicacaoSubGrupo;
    }

    @EqualsAndHashCode.Include
    @Id
    @EloSequence(applyOnMerge = true)
    private Long id;

    /**
     * Serialized to JSON under the key "valor". It is the only field that toString prints.
     */
    @ToString.Include
    @Column(length = 100)
    @JsonProperty("valor")
    private String descricao;

    @Column(name = "IDGRUPOPUBLICACAO")
    private Long idGrupoRelatorio;

    @Column(length = 2)
    private String modulo;

    private TipoPeriodo tipoPeriodoPadrao;

    private Long ordem;

    @Column(name = "DATAULTIMAATUALIZACAO")
    private LocalDateTime dataUltimaAtualizacao;

    /**
     * Read-only: Hibernate runs this subquery with the current row's IDGRUPOPUBLICACAO each time
     * the entity is loaded and never writes the field, and the value is null when no group
     * matches.
     */
    @Formula(value = "(SELECT g.descricao FROM eloportalgrupopublicacao g WHERE g.id = IDGRUPOPUBLICACAO)")
    private String descricaoGrupoRelatorio;

}
