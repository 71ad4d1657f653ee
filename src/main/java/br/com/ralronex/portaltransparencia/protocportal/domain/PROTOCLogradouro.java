/*
 * Maps protocolo.logradouro under the default entity name PROTOCLogradouro, with links to
 * PROTOCCidade and TipoLogradouro. Logradouro maps the same table but links to Cidade. Equality
 * and hash use only the id, and toString prints id and descricao alone.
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
 * Street of the protocol register. bairro holds the neighbourhood code only.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString(of = {"id", "descricao"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.logradouro")
public class PROTOCLogradouro implements EloEntity<Long> {

    @Id
    @Column(name = "codigo")
    @Caption("Código")
    private Long id;

    @Length(max = 100)
    @Caption("Logradouro")
    private String descricao;

    // Kept as a string and turned into a Boolean by BooleanToStringConverter.
    @Convert(converter = BooleanToStringConverter.class)
    private Boolean ativo;

    // No relation is mapped, so no join to protocolo.bairro happens. Look up PROTOCBairro by this
    // value when the neighbourhood itself is needed.
    private Long bairro;

    // Validation allows nine characters, enough for the eight CEP digits plus a hyphen.
    @Length(max = 9)
    @Caption("CEP")
    private String cep;

    // An unmatched cidade code loads as null because of NotFoundAction.IGNORE.
    @ManyToOne
    @JoinColumn(name = "cidade")
    @NotFound(action = NotFoundAction.IGNORE)
    private PROTOCCidade cidade;

    // An unmatched tipoLogradouro code also loads as null instead of raising an error.
    @ManyToOne
    @JoinColumn(name = "tipoLogradouro")
    @NotFound(action = NotFoundAction.IGNORE)
    private TipoLogradouro tipoLogradouro;

}
