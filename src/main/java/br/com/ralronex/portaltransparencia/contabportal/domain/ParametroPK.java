/*
 * Embeddable composite key for a parameter made of entity, exercise, module and code, all marked
 * required. The module part is a many-to-one link through the modulo column, so key equality
 * compares the Modulo objects using their own equals.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@Embeddable
public class ParametroPK implements Serializable {

	private static final long serialVersionUID = 6140865830390872821L;

	@NotNull
	@Column(name = "entidade")
	private Long entidade;

	@NotNull
	@Column(name = "exercicio")
	private Long exercicio;

	@NotNull
	@ManyToOne
	@JoinColumn(name = "modulo")
	private Modulo modulo;

	@NotNull
	@Column(name = "codigo")
	private Long codigo;
}
