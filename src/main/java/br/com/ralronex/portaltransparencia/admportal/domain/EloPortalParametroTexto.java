/*
 * JPA entity holding one text per composite key of entidade, exercicio and tipoCadastro, moved to
 * and from its DTO by EloPortalParametroTextoConverter.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

/**
 * A message text of the portal, one for each entidade, exercicio and kind of record
 * (tipoCadastro).
 */
@Entity
@Table(name = "ELOPORTALPARAMETROTEXTO")
@Data
@EqualsAndHashCode(of = "id")
@NoArgsConstructor
@AllArgsConstructor
public class EloPortalParametroTexto implements EloEntity<EloPortalParametroTextoPK> {

    /**
     * Generated equals and hashCode use only this key, so two instances with the same key are
     * equal whatever their text.
     */
    @EmbeddedId
    private EloPortalParametroTextoPK id;

    /**
     * Bean validation rejects texts longer than 4000 characters.
     */
    @Length(max = 4000)
    @Caption("Texto")
    private String texto;
}
