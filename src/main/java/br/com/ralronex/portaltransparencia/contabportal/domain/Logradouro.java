/*
 * Maps siscop.LOGRADOURO rows to a street that belongs to a city. Equality and hash depend only on
 * the id, so instances sharing an id, including a null one, compare equal.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A street of a city.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.LOGRADOURO")
public class Logradouro implements EloEntity<Long> {

	@Column(name = "DESCRICAO")
	private String descricao;

	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * Joined through the CIDADE column to Cidade's ID, the same link Bairro uses; toString also
	 * prints the city.
	 */
	@ManyToOne
	@JoinColumn(name = "CIDADE")
	private Cidade cidade;

}
