/*
 * Embeddable two-part key of a cost centre, made of the entity number and the cost-centre number,
 * both required by validation. Lombok generates value-based equals and hashCode over the two
 * fields.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@Data
@NoArgsConstructor
@AllArgsConstructor
@Embeddable
public class CentroCustoPK implements Serializable {

	private static final long serialVersionUID = -3388452768790964121L;

	@NotNull
	@JoinColumn(name = "entidade")
	private Long entidade;

	@NotNull
	private Long centroCusto;

}
