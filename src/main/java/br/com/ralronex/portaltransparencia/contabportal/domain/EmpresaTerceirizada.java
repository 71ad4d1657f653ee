/*
 * Maps rows of the siscop EMPRESATERCEIRIZADA table, which tie a supplier to an entity and fiscal
 * year and record when the link was last updated. Lombok supplies a builder, an all-arguments
 * constructor and a no-arguments constructor for JPA.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Data
@EqualsAndHashCode(of = "id")
@Entity
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Table(name = "siscop.EMPRESATERCEIRIZADA")
public class EmpresaTerceirizada implements EloEntity<Long> {

    @Id
    @EloSequence
    private Long id;

    @NotNull
    @Caption("Entidade")
    private Long entidade;

    @NotNull
    @Caption("Exercicio")
    private Long exercicio;

    @NotNull
    @Caption("Fornecedor")
    @JoinColumn(name = "FORNECEDOR")
    @ManyToOne
    @NotFound(action= NotFoundAction.IGNORE)
    private Fornecedor fornecedor;

    @Caption("Ultima atualização")
    private Timestamp dataUltimaAtualizacao;

}
