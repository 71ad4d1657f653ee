/*
 * Embeddable composite key for a services-charter record, pairing an Entidade reference joined on
 * column entidade with a numeric id column. The two-argument constructor wraps a raw entity number
 * through Entidade.of. getKey builds a query string only after isValidKey confirms that both parts
 * are set.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Embeddable
public class CartaServicosPK implements Serializable {
	private static final long serialVersionUID = 5097220824079932736L;

	@NotNull
    @ManyToOne
    @JoinColumn(name = "entidade")
    private Entidade entidade;

    @Column(name = "idcartaservicos")
    @EloSequence(sequenceName = "gen_idcartaservicos")
    private Long id;

    public CartaServicosPK(Long entidade, Long id) {
        this.id = id;
        this.entidade = Entidade.of(entidade);
    }

    /**
     * When id is 5 and entidade.getId() is 3, the result is "?id=5&entidade=3". A key missing
     * either part gives an empty string rather than null.
     */
    public String getKey() {
        if (isValidKey()) {
            return String.format("?id=%d&entidade=%d", id, entidade.getId());
        }
        return "";
    }

    public Boolean isValidKey() {
        return Objects.nonNull(id) && Objects.nonNull(entidade);
    }

}
