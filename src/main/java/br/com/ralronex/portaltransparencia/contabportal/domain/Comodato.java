/*
 * JPA entity for a comodato record in siscop.PAT_COMODATO, keyed by ComodatoPK. Equality and hash
 * code use only that key.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@ToString
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "siscop.PAT_COMODATO")
public class Comodato implements EloEntity<ComodatoPK>, Serializable {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    @EqualsAndHashCode.Include
    private ComodatoPK id;

    /**
     * These length limits are Bean Validation rules, checked when validation runs, not column
     * sizes declared to the database.
     */
    @Length(max = 1000)
    private String descricao;

    @Length(max = 120)
    private String local;

    /**
     * Column datatermo is exposed as dataInicio and dataprazo as dataFim, and no constraint here
     * ties the order of the two dates.
     */
    @Column(name = "datatermo")
    private LocalDate dataInicio;

    @Column(name = "dataprazo")
    private LocalDate dataFim;

}
