/*
 * Embeddable composite key for PatrimonioLocalNiveisModClaf, made of the owning Entidade joined
 * through the entidade column plus the modelo and nivel numbers, all of them required non-null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Embeddable
@NoArgsConstructor(access = AccessLevel.PUBLIC)
public class PatrimonioLocalNiveisModClafPK implements Serializable {

    private static final long serialVersionUID = 7052512592556934613L;
    /**
     * Because this ManyToOne sits inside the key, the Lombok-generated equals calls Entidade's own
     * equals, so that method decides whether two keys match.
     */
    @NotNull
    @ManyToOne
    @JoinColumn(name = "entidade")
    private Entidade entidade;

    @NotNull
    private Long modelo;

    @NotNull
    private Long nivel;
}
