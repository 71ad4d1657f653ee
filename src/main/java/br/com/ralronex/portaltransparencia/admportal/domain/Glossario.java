/*
 * Maps a topic-and-description entry with an active flag to the ELOPORTALGLOSSARIO table, keyed by
 * the composite GlossarioPK; Lombok supplies accessors, a builder and constructors.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "ELOPORTALGLOSSARIO")
@Data
@EqualsAndHashCode(of = "id")
@NoArgsConstructor
@Builder
@AllArgsConstructor
public class Glossario implements EloEntity<GlossarioPK> {

    @EmbeddedId
    private GlossarioPK id;

    @NotNull
    @Length(max = 50)
    @Caption("Tópico")
    private String topico;

    @NotNull
    @Length(max = 1000)
    @Caption("Descrição")
    private String descricao;

    /**
     * ativo has no NotNull, so it may be null as well as true or false, and the converter decides
     * how each is stored.
     */
    @Convert(converter = BooleanToStringConverter.class)
    private Boolean ativo;
}
