/*
 * Composite key of entidade, exercicio and tipoCadastro that can be embedded in JPA entities, with
 * Lombok generating its accessors, equals and hashCode. It can also render itself as a query
 * string.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.metamodel.annotation.Caption;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Embeddable
@Data
public class EloPortalParametroTextoPK implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotNull
    @Caption("entidade")
    private Long entidade;

    @NotNull
    @Caption("exercicio")
    private Long exercicio;

    @NotNull
    @Caption("tipoCadastro")
    private Long tipoCadastro;

    /**
     * Only a fully populated key is rendered; for example, 1, 5 and 3 give
     * ?entidade=1&exercicio=5&tipoCadastro=3. If any part is null, the result is an empty string.
     */
    public String getKey() {
        if (isValidKey()) {
            return String.format(
                "?entidade=%d&exercicio=%d&tipoCadastro=%d",
                entidade,
                exercicio,
                tipoCadastro
            );
        }
        return "";
    }

    public Boolean isValidKey() {
        return (
            Objects.nonNull(entidade) &&
            Objects.nonNull(exercicio) &&
            Objects.nonNull(tipoCadastro)
        );
    }

    /**
     * Sets all three parts without checking them, so nulls are accepted here and only show up
     * later through isValidKey.
     */
    public static EloPortalParametroTextoPK of(
        Long entidade,
        Long exercicio,
        Long tipoCadastro
    ) {
        var pk = new EloPortalParametroTextoPK();
        pk.setEntidade(entidade);
        pk.setExercicio(exercicio);
        pk.setTipoCadastro(tipoCadastro);
        return pk;
    }
}
