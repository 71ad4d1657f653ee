/*
 * Embeddable composite key that pairs a CLEntidade reference, joined on column entidade, with a
 * non-null exercicio number; being Serializable, with equals and hashCode over both fields, lets
 * JPA use it as an identifier.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Embeddable
@NoArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ExercicioPK implements Serializable {

	private static final long serialVersionUID = -6402542753680451706L;

	@ManyToOne
	@JoinColumn(name = "entidade")
	private CLEntidade entidade;

	@NotNull
	private Long exercicio;
}
