/*
 * JPA entity for rows of protocolo.locais, keyed by an embedded LocalPK. The key is created empty
 * with each instance, so callers fill in its parts instead of assigning a new key. Lombok's
 * equals, hashCode and toString use only that key.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Entity
@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Table(name = "protocolo.locais")
public class Local implements EloEntity<LocalPK> {

    @EmbeddedId
    private LocalPK id = new LocalPK();

    /**
     * descricao must be non-blank and at most 100 characters. sigla and telefone may be null but
     * are capped at 10 and 18 characters.
     */
    @NotBlank
    @Length(max = 100)
    @Caption("Local Origem")
    private String descricao;

    /**
     * New instances start active, and the value is stored through BooleanToStringConverter, so the
     * column holds a string form rather than a boolean.
     */
    @Convert(converter = BooleanToStringConverter.class)
    @Column(name = "ativo")
    private Boolean ativo = Boolean.TRUE;

    @Length(max = 10)
    @Caption("Sigla")
    private String sigla;

    @Length(max = 18)
    @Caption("Telefone")
    private String telefone;

}
