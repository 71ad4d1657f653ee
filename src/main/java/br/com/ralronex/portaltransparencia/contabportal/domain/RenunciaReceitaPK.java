/*
 * Composite primary key embedded in RenunciaReceita; it is Serializable as JPA requires of id
 * classes, and Lombok's equals and hashCode compare all three fields.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RenunciaReceitaPK implements Serializable {
	@Column(name = "ID")
	@NotNull
	private Long id;
	
	@Column(name = "ENTIDADE")
	@NotNull	
	private Long entidade;
	
	@Column(name = "EXERCICIO")
	@NotNull
	private Long exercicio;
}
