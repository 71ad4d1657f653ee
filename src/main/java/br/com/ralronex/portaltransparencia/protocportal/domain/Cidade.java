/*
 * Maps protocolo.cidade rows to a JPA entity with a code, a name, an active flag and a many-to-one
 * link to its federative unit. Equality and hash use only the id. PROTOCCidade maps the same table
 * and columns under its default entity name, while JPQL must name this class CidadeProtocolo.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * City of the protocol register, as the older street mapping (Logradouro) links it.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString(of = {"id", "descricao"})
@EqualsAndHashCode(of = "id")
@Entity(name = "CidadeProtocolo")
@Table(name = "protocolo.cidade")
public class Cidade implements EloEntity<Long> {

    @Id
    @Column(name = "codigo")
    @Caption("Código")
    private Long id;

    @Length(max = 100)
    @Caption("Cidade")
    private String descricao;

    // Kept in the column as a string and turned into a Boolean by BooleanToStringConverter on each
    // read and write.
    @Convert(converter = BooleanToStringConverter.class)
    private Boolean ativo;

    // Joined through unidadeFederacao. With NotFoundAction.IGNORE, a code that matches no
    // UnidadeFederacao row loads as null instead of failing, so callers must allow uf to be null.
    @ManyToOne
    @JoinColumn(name = "unidadeFederacao")
    @NotFound(action = NotFoundAction.IGNORE)
    private UnidadeFederacao uf;

}
