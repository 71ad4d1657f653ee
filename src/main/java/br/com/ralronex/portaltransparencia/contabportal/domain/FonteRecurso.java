/*
 * JPA entity for the siscop.FONTERECURSO table. Each row is a funding source with descriptive
 * codes and an optional one-to-one link to a standard source row in siscop.FONTERECURSOPADRAO.
 * Lombok generates the constructors, builder, accessors and toString, and equals and hashCode
 * compare the id alone.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "siscop.FONTERECURSO")
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class FonteRecurso implements EloEntity<Long> {

    /**
     * Primary key, read from column FONTERECURSO. It is the only field Lombok includes in
     * equality, so two instances with the same id are equal whatever their other values.
     */
    @Id
    @Column(name = "FONTERECURSO")
    @NotNull
    @EqualsAndHashCode.Include
    private Long id;

    private String ordvinc;

    private String descricao;

    private Long grupo;

    private Long identificadoruso;

    private Long exercicio;

    private String especificacao;

    private Long aplicacao;

    private String origem;

    /**
     * Joins this row's CODIGOFONTEPADRAO to CODIGO in the standard table. Because of
     * NotFoundAction.IGNORE, a code with no matching row loads as null instead of raising an
     * error.
     */
    @OneToOne
    @JoinColumn(name = "CODIGOFONTEPADRAO", referencedColumnName = "CODIGO")
    @NotFound(action = NotFoundAction.IGNORE)
    private FonteRecursoPadrao codigofontepadrao;
}
