/*
 * Maps ELOPORTALLINKSUTEIS rows, each a description and link for an entity code, with a type id
 * and an active flag.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.converter.BooleanToStringConverter;

import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "ELOPORTALLINKSUTEIS")
@Data
@EqualsAndHashCode(of = "id")
@ToString
public class LinkUtil {

    /**
     * Equality and hash code use only this id, so unsaved links compare equal.
     */
    @Id
    @EloSequence
    private Long id;

    @JoinColumn(name = "entidade")
    private Long entidade;
    private String descricao;
    private String link;
    private Long idTipo;

    /**
     * Stored through BooleanToStringConverter as a string column, and new instances start active.
     */
    @Convert(converter = BooleanToStringConverter.class)
    private Boolean ativo = Boolean.TRUE;
}
