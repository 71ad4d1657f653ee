/*
 * Maps siscop.PARAMETROS, where each row holds a text value with a description and a note under
 * the composite ParametroPK. Equality and hash use only that key.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A parameter of the accounting system, per entity, exercise and module.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.PARAMETROS")
public class Parametro implements EloEntity<ParametroPK> {

	@Column(name = "DESCRICAO")
	private String descricao;

	@Column(name = "OBSERVACAO")
	private String observacao;

	/**
	 * Kept as a String, so any number or flag a parameter holds has to be parsed from this text.
	 */
	@Column(name = "VALOR")
	private String valor;

	@EmbeddedId
	private ParametroPK id;

}
