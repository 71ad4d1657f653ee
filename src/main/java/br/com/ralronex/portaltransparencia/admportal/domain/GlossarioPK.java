/*
 * Composite key of a sequence-backed id and an entidade number, embeddable in a JPA entity.
 * Lombok's @Data bases equals and hashCode on both fields, and the key can render itself as a URL
 * query string once both are set.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@Embeddable
public final class GlossarioPK implements Serializable {

    private static final long serialVersionUID = 1L;

    @EloSequence(sequenceName = "gen_eloportalglossario")
    private Long id;

    @NotNull
    @Caption("entidade")
    private Long entidade;

    /**
     * With id 5 and entidade 2 this gives "?id=5&entidade=2"; if either part is null it gives an
     * empty string instead of text containing "null".
     */
    public String getKey() {
        if (isValidKey())
            return String.format("?id=%d&entidade=%d", id, entidade);
        return "";
    }

    public Boolean isValidKey() {
        return Objects.nonNull(id) && Objects.nonNull(entidade);
    }

    /**
     * Takes entidade first and id second, the reverse of the query string order.
     */
    public static GlossarioPK of(Long entidade, Long id) {
        GlossarioPK pk = new GlossarioPK();
        pk.setEntidade(entidade);
        pk.setId(id);
        return pk;
    }
}
