/*
 * Composite key for Exercicio: the owning Entidade plus the year number. @Data gives equality over
 * both fields, and Serializable is required of an embedded id.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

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
public class ExercicioPK implements Serializable {

	private static final long serialVersionUID = -6402542753680451706L;

	@ManyToOne
	@JoinColumn(name = "entidade")
	private Entidade entidade;

	@NotNull
	private Long exercicio;

}
